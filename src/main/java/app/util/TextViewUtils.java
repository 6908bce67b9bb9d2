/*
 * Rewrites a TextView's current text by regex replacement, either wrapping matches in a colored
 * font tag rendered as HTML or substituting plain text.
 */
package app.util;

import android.text.Html;
import android.widget.TextView;

public class TextViewUtils {
    public static void highlight(TextView textView, String str, String fontColor) {
        // $0 inserts the whole match and fontColor is hex without the hash; for example, FF0000
        // turns a match of room into a font tag with color #FF0000 around room.
        String res = "<font color='#" + fontColor + "'>$0</font>";
        // str is a regex, and any existing styling is lost because the text is read through
        // toString.
        CharSequence text = Html.fromHtml(textView.getText().toString().replaceAll(str, res));
        textView.setText(text);
    }

    public static void replaceText(TextView textView, String original, String text) {
        // original is a regex, and dollar signs or backslashes in text act as replacement syntax.
        String string = textView.getText().toString().replaceAll(original, text);
        textView.setText(string);
    }
}
