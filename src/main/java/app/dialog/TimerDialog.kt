/*
 * Shows a centered dialog with two wheel pickers, minutes 01–59 and seconds 00–59, starting at
 * 5:00. The pickers' select listeners write into local variables that the OK handler reads. On OK,
 * the current time plus the picked span, in milliseconds, is stored under "timer_stop_time"
 * through PreferenceUtil. The dialog is then dismissed and the callback runs. Cancel only
 * dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import app.events.PreferenceUtil
import com.calmedor.musicsplayer.R
import com.calmedor.musicsplayer.widget.PickerView
import java.util.Calendar

class TimerDialog(private val context: Context?) {
    private lateinit var mDialog: Dialog

    fun show(callbackOK: () -> Unit) {
        // A null context throws here, and each call builds a fresh dialog.
        mDialog = Dialog(context!!)
        var minute = 5
        var second = 0
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.dialog_picker_time)
        mDialog.window!!.also {
            val lp = it.attributes
            lp.gravity = Gravity.CENTER
            // Clears only the blur-behind flag and leaves the other window flags as they are.
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
            it.attributes = lp
        }.run {
            mDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
            mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val r = Rect()
            val window = this
            window.decorView.getWindowVisibleDisplayFrame(r)
            // The dialog takes 90% of the visible frame's width, so a 1080 px frame gives 972 px.
            val width = (r.width() * 0.9f).toInt()
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        val minuteData = ArrayList<String>()
        val secondData = ArrayList<String>()

        // Minutes start at 1, so index i holds minute i+1 and a zero-minute timer cannot be
        // picked.
        for (i in 1..59) {
            minuteData.add(if (i < 10) "0$i" else "$i")
        }

        for (i in 0..59) {
            secondData.add("${if (i < 10) "0" else ""}$i")
        }

        mDialog.findViewById<PickerView>(R.id.pv_minute)!!.setData(minuteData)
        mDialog.findViewById<PickerView>(R.id.pv_minute)!!.setOnSelectListener(object : PickerView.ValueListener {
            override fun onSelect(item: String) {
                minute = item.toInt()
            }
        })

        mDialog.findViewById<PickerView>(R.id.pv_second)!!.setData(secondData)
        mDialog.findViewById<PickerView>(R.id.pv_second)!!.setOnSelectListener(object : PickerView.ValueListener {
            override fun onSelect(item: String) {
                second = item.toInt()
            }
        })

        // Index 4 is "05" and index 0 is "00", matching the initial minute = 5 and second = 0.
        mDialog.findViewById<PickerView>(R.id.pv_minute)!!.setSelected(4)
        mDialog.findViewById<PickerView>(R.id.pv_second)!!.setSelected(0)

        mDialog.findViewById<Button>(R.id.btnOK)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val calendar = Calendar.getInstance()
                // The span fits an Int, at most 59·60000 + 59000 = 3599000 ms, and 5:30 adds
                // 330000 ms to the current time.
                PreferenceUtil.putLong2("timer_stop_time", calendar.timeInMillis + minute * 60 * 1000 + second * 1000)
                mDialog.dismiss()
                callbackOK.invoke()
            }
        })

        mDialog.findViewById<Button>(R.id.btnCancel)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mDialog.dismiss()
            }
        })

        mDialog.show()
    }
}
