/*
 * Dismisses the shared DialogHelper dialog only if it exists and is showing.
 */
package app.ssb.handlers

import speedboost.core.DialogHelper

/**
 * 全局 Dialog 资源清理
 */
internal fun dismissDialog() {
    DialogHelper.dialog?.takeIf { it.isShowing }?.dismiss()
}
