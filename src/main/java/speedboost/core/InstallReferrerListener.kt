/*
 * Handles the result of the install referrer setup. On OK it reads the referrer and stores whether
 * it contains "utm_medium=organic" under "ssb_app_installReferrer". It ends the connection for
 * every response code.
 */
package speedboost.core

import app.tools.DataStoreSSB.setDs
import com.cytario.space.fast.common.SsbApp
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.runBlocking

class InstallReferrerListener(private val referrerClient: InstallReferrerClient,private val app:SsbApp) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Any response code other than OK stores nothing; the connection is ended either way.
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                // Connection established.
                try {
                    val response: ReferrerDetails = referrerClient.installReferrer
                    val referrerUrl: String = response.installReferrer
                    // runBlocking holds the callback thread until the store write finishes, so the
                    // value is saved before endConnection runs.
                    runBlocking {
                        setDs(app, "ssb_app_installReferrer", referrerUrl.contains("utm_medium=organic"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        referrerClient.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
