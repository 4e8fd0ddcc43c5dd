package base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import zenronor.fitness.workout.home.gym.planner.R

/**
 * A dialog at the bottom of the window, full width and heightRatio() of the window's height. Its
 * content comes from createBinding; initView runs once it is set, onShow each time it has shown.
 */
abstract class BaseBottomDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    private var viewBinding: ViewBinding? = null

    abstract fun createBinding(layoutInflater: LayoutInflater): ViewBinding

    abstract fun initView()

    open fun heightRatio(): Float = 0.7f

    open fun getDimAmount(): Float = 0.5f

    open fun onShow() {}

    fun binding(): ViewBinding =
        viewBinding ?: createBinding(layoutInflater).also { viewBinding = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding().root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            val height = context.resources.displayMetrics.heightPixels * heightRatio()
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(getDimAmount())
        }
        initView()
    }

    override fun show() {
        super.show()
        onShow()
    }
}
