package speedboost.core

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.databinding.SsbDialogBinding
import app.dialog.BaseDialog
import com.google.gson.Gson
import com.cytario.space.fast.R
import com.cytario.space.fast.http.model.SsbConfigModel

/**
 * 对话框工具类.
 */
object DialogHelper {
    private var dialog: BaseDialog? = null
    private var dialogType: Int = 0

    /**
     * Builds and shows a full-screen, non-cancelable dialog whose layout and buttons depend on
     * dialogType 1 to 6; any other value shows the layout with no listeners wired.
     */
    fun show(context: Context,
             dialogType: Int,
             title: String? = null,
             message: String? = null,
             pkgName: String? = null,
             isEnforcedType: Boolean = false,
             onPositive: (Int) -> Unit = NoOpIntCallback,
             onNegative: () -> Unit = NoOpCallback) {
        this.dialogType = dialogType
        val dialog = BaseDialog(context, 0)
        val inflater = LayoutInflater.from(context)
        val binding = SsbDialogBinding.inflate(inflater)
        // The binding layout picks its visible section from this value, so it must be set before
        // the pending bindings are executed.
        binding.rating = dialogType
        binding.executePendingBindings()
        when (dialogType) {
            1 -> {
                binding.dialogTitle.text = title
                binding.dialogMessage.text = message

                // An enforced dialog hides cancel so the user cannot dismiss it without the
                // confirm path.
                if (isEnforcedType) {
                    binding.cancelButton.visibility = View.GONE
                } else {
                    binding.cancelButton.visibility = View.VISIBLE
                }

                binding.confirmButton.setOnClickListener {
                    // Open the store page of the package
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkgName")))
                    // Enforced dialogs stay open after opening the store page and report 1 instead
                    // of 0, so the user cannot get past them.
                    if (isEnforcedType) {
                        onPositive(1)
                    } else {
                        onPositive(0)
                        dialog.dismiss()
                    }
                }

                binding.cancelButton.setOnClickListener {
                    onNegative()
                    dialog.dismiss()
                }
            }

            2 -> {
                binding.okButton.setOnClickListener {
                    onPositive(0)
                    dialog.dismiss()
                }
            }

            3 -> {
                binding.leftButton.setOnClickListener {
                    onPositive(0)
                    dialog.dismiss()
                }
                binding.rightButton.setOnClickListener {
                    onNegative()
                    dialog.dismiss()
                }
            }

            4 -> {
                // The change_server string takes title and message as its two format arguments.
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
                binding.primaryButton.setOnClickListener {
                    onPositive(0)
                    dialog.dismiss()
                }
                binding.secondaryButton.setOnClickListener {
                    onNegative()
                    dialog.dismiss()
                }
            }

            6 -> {
                binding.singleButton.setOnClickListener {
                    onPositive(0)
                    dialog.dismiss()
                }
            }
        }

        // Back press and outside taps are disabled, so the only way out is one of the wired
        // buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // -1 is MATCH_PARENT for both width and height, making the dialog fill the window.
        dialog.window?.setLayout(-1, -1)
        // Keeps the last shown dialog; a new call overwrites it without dismissing the previous
        // one.
        this.dialog = dialog
        dialog.show()
    }

    /**
     * Calls black with true when there is nothing to show; with an enforced update it gets false
     * from the confirm path. With a blank config, black is never called.
     */
    fun checkUpdate(activity: FragmentActivity, black: (isUpdateSuccess: Boolean) -> Unit) {
        val json = readGlobalConfig()
        if (json.isNotBlank()) {
            val gson = Gson().fromJson(json, SsbConfigModel::class.java) ?: return black.invoke(true)
            gson.updateConfig ?: return black.invoke(true)
            // Only a beginApp value above 12 triggers the update dialog; 12 or less continues as
            // if up to date.
            if (gson.updateConfig.beginApp > 12) {
                show(
                    activity,
                    1,
                    gson.updateConfig.upgradetit,
                    gson.updateConfig.message,
                    gson.updateConfig.packageName,
                    gson.updateConfig.mustForce,
                    {
                        // For a forced update this passes false, telling the caller not to
                        // proceed.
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
