// Stand-in for the VPN engine (a device: not rebuilt): reads an OpenVPN (.ovpn) profile. It takes the
// `remote host [port [proto]]` lines, with `port` and `proto` lines as their defaults; other options
// and inline <tag>...</tag> blocks are read past.
package com.soltavan.vpnssb.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import model.ServerProfile;

public class ConfigParser {
    private final List<String[]> options = new ArrayList<>();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader lines = new BufferedReader(reader);
        String inlineTag = null;
        String line;
        while ((line = lines.readLine()) != null) {
            String text = line.trim();
            if (inlineTag != null) {
                if (text.equals("</" + inlineTag + ">")) {
                    inlineTag = null;
                }
                continue;
            }
            if (text.isEmpty() || text.startsWith("#") || text.startsWith(";")) {
                continue;
            }
            // Everything inside any <tag> block is skipped here, including <connection> blocks,
            // whose remote lines OpenVPN does use as connection entries.
            if (text.startsWith("<") && text.endsWith(">")) {
                inlineTag = text.substring(1, text.length() - 1);
                continue;
            }
            // Quotes and backslash escapes are not handled, unlike OpenVPN, which lets a quoted
            // argument hold spaces.
            options.add(text.split("\\s+"));
        }
        if (inlineTag != null) {
            throw new ConfigParseError("Unterminated <" + inlineTag + "> block");
        }
    }

    public ServerProfile convertProfile() throws ConfigParseError {
        String defaultPort = "1194";
        String defaultProto = "udp";
        for (String[] option : options) {
            if (option[0].equals("port") && option.length > 1) {
                defaultPort = option[1];
            } else if (option[0].equals("proto") && option.length > 1) {
                defaultProto = option[1];
            }
        }
        ServerProfile profile = new ServerProfile();
        for (String[] option : options) {
            if (!option[0].equals("remote")) {
                continue;
            }
            if (option.length < 2) {
                throw new ConfigParseError("remote without a host");
            }
            String port = option.length > 2 ? option[2] : defaultPort;
            String proto = option.length > 3 ? option[3] : defaultProto;
            try {
                profile.remotes.add(new ServerProfile.Remote(option[1], Integer.parseInt(port), proto.startsWith("udp")));
            } catch (NumberFormatException e) {
                throw new ConfigParseError("Bad port in remote: " + port);
            }
        }
        if (profile.remotes.isEmpty()) {
            throw new ConfigParseError("No remote in profile");
        }
        profile.name = profile.remotes.get(0).host;
        return profile;
    }

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }
}
