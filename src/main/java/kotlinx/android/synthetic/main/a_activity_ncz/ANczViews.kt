// Hand-written in place of the kotlin-android-extensions synthetic views of a_activity_ncz (that compiler
// plugin can't run in this build): the three views CZNewActivity reads, looked up by id.
package kotlinx.android.synthetic.main.a_activity_ncz

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.xsl.cloud.pay.R

val Activity.recyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerView)!!

val Activity.amount_et: EditText
    get() = findViewById<EditText>(R.id.amount_et)!!

val Activity.chong: View
    get() = findViewById<View>(R.id.chong)!!
