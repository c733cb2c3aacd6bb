/*
 * Builds and shows a full-screen dialog that the user can't cancel, from one shared layout
 * binding. dialogType selects which buttons get listeners and what text is filled in. Each button
 * reports through onPositive (with an int) or onNegative, and most buttons also dismiss the
 * dialog. The dialog and dialogType fields hold the state of the latest call. checkUpdate parses
 * the stored global config and, when its update settings call for it, shows type 1 as an update
 * prompt whose callbacks tell the caller whether it may go on.
 */
package speedboost.core

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.databinding.RatingDialogBindingBase
import android.app.Dialog
import com.google.gson.Gson
import com.cytario.space.fast.R
import com.cytario.space.fast.http.model.SsbConfigModel

/**
 * 对话框工具类.
 */
object DialogHelper {
    /**
     * The most recently shown dialog, set at the end of show and reset to null only when that same
     * dialog is dismissed.
     */
    var dialog: Dialog? = null
    /**
     * Type passed to the latest show call; it is set before the dialog is built and is not reset
     * on dismiss.
     */
    @JvmField
    var dialogType: Int = 0

    /**
     * The default callbacks do nothing. A dialogType outside 1 to 6 still shows the layout, but no
     * button gets a listener.
     */
    @JvmStatic
    @JvmOverloads
    fun show(context: Context,
             dialogType: Int,
             title: String? = null,
             message: String? = null,
             pkgName: String? = null,
             isEnforcedType: Boolean = false,
             onPositive: (Int) -> Unit = NoOpIntCallback,
             onNegative: () -> Unit = NoOpCallback) {
        this.dialogType = dialogType
        val dialog = Dialog(context, 0)
        val inflater = LayoutInflater.from(context)
        val binding = RatingDialogBindingBase.inflate(inflater)
        // The rating variable drives the layout's own bindings, and executePendingBindings applies
        // it now rather than on a later frame.
        binding.rating = dialogType
        binding.executePendingBindings()
        when (dialogType) {
            1 -> {
                binding.hintText2.text = title
                binding.hintText1.text = message

                // In enforced mode the negative button is hidden, so the store button is the only
                // way out of the dialog.
                if (isEnforcedType) {
                    binding.option9Button.visibility = View.GONE
                } else {
                    binding.option9Button.visibility = View.VISIBLE
                }

                binding.option10Button.setOnClickListener {
                    // Open the store page of the package
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkgName")))
                    // When enforced, the store button reports 1 and leaves the dialog open, so it
                    // is still there after returning from the store; otherwise it reports 0 and
                    // dismisses.
                    if (isEnforcedType) {
                        onPositive(1)
                    } else {
                        onPositive(0)
                        dialog.dismiss()
                    }
                }

                binding.option9Button.setOnClickListener {
                    onNegative()
                    dialog.dismiss()
                }
            }

            2 -> {
                binding.option5Button.setOnClickListener {
                    onPositive(0)
                    dialog.dismiss()
                }
            }

            3 -> {
                binding.option3Button.setOnClickListener {
                    onPositive(0)
                    dialog.dismiss()
                }
                binding.option4Button.setOnClickListener {
                    onNegative()
                    dialog.dismiss()
                }
            }

            4 -> {
                // The string resource is formatted with title and message as its two arguments.
                binding.titleText.text = context.getString(R.string.change_server, title, message)
                binding.option1Button.setOnClickListener {
                    onPositive(0)
                    dialog.dismiss()
                }
                binding.option2Button.setOnClickListener {
                    onNegative()
                    dialog.dismiss()
                }

            }

            5 -> {
                binding.option7Button.setOnClickListener {
                    // The star value is truncated to an int, so 3.5 stars reports 3.
                    onPositive(binding.ratingBar.rating.toInt())
                    dialog.dismiss()
                }
                binding.option6Button.setOnClickListener {
                    onNegative()
                    dialog.dismiss()
                }
            }

            6 -> {
                binding.option8Button.setOnClickListener {
                    onPositive(0)
                    dialog.dismiss()
                }
            }
        }

        // Neither back nor an outside touch closes the dialog, so only the button handlers dismiss
        // it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A value of -1 is MATCH_PARENT for both width and height; with the transparent
        // background, the layout covers the whole window.
        dialog.window?.setLayout(-1, -1)
        // Keeps the last shown dialog until it is dismissed; a new call overwrites it without
        // dismissing the previous one.
        this.dialog = dialog
        // If a later show has already replaced this.dialog, dismissing the older dialog leaves the
        // newer reference in place.
        dialog.setOnDismissListener { if (this.dialog === dialog) this.dialog = null }
        dialog.show()
    }

    /**
     * black(true) means the caller may continue. A blank stored config calls nothing. A null
     * parse, no updateConfig, or beginApp of 12 or less all give true at once. Otherwise the
     * prompt decides.
     */
    fun checkUpdate(activity: FragmentActivity, black: (isUpdateSuccess: Boolean) -> Unit) {
        val json = VpnConstants.loadGlobalConfig()
        if (json.isNotBlank()) {
            val gson = Gson().fromJson(json, SsbConfigModel::class.java) ?: return black.invoke(true)
            gson.updateConfig ?: return black.invoke(true)
            // For example, beginApp 13 shows the prompt and 12 skips it.
            if (gson.updateConfig.beginApp > 12) {
                show(
                    activity,
                    1,
                    gson.updateConfig.upgradetit,
                    gson.updateConfig.message,
                    gson.updateConfig.packageName,
                    gson.updateConfig.mustForce,
                    {
                        // With mustForce, each store press reports false and the dialog stays
                        // open; without it, the press reports true.
                        black.invoke(!gson.updateConfig.mustForce)
                    },
                    {
                        black.invoke(true)
                    })
            } else {
                black.invoke(true)
            }
        }
    }
}
