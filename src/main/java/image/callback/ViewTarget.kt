package image.callback

import android.view.View

/**
 * 提供视图的目标
 */
internal interface ViewTarget<out T: View> : DrawableListener {

    /**
     * 此目标对应的视图
     */
    val view: T

}
