package app.image

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads the image at [uri] into this view with its corners rounded by [radius] pixels.
 */
fun ImageView.loadRoundedImage(uri: Uri?, radius: Int) {
    // Glide binds the load to this view, so a later load replaces it.
    Glide.with(this).load(uri).transform(RoundedCorners(radius)).into(this)
}
