/*
 * On a click, hands the clicked EditText's selection start to the editor as its cursor position.
 */
package app.input

import android.view.View
import android.widget.EditText
import equation.EquationEditor

class CursorClickListener(val calcModel: EquationEditor): View.OnClickListener {
    override fun onClick(v: View?) {
        val editor = v as EditText
        val cursor = editor.selectionStart
        calcModel.setCursor(cursor)
    }
}
