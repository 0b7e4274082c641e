// Stand-in for the AwesomeDialog library's error dialog: a plain dialog with a coloured icon, a title,
// a message and one button, which dismisses it and runs the Closure.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/**
 * Builds one untitled Dialog in the constructor, with the icon, title, message and button stacked
 * vertically. Each setter changes one of those views and returns the builder for chaining. show
 * displays that same Dialog and returns it, so setters called afterwards still change what is
 * shown.
 */
public class AwesomeErrorDialog {
    private final Context context;
    private final Dialog dialog;
    private final ImageView icon;
    private final TextView title, message;
    private final Button button;

    public AwesomeErrorDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(icon = new ImageView(context));
        icon.setPadding(16, 16, 16, 16);
        layout.addView(title = new TextView(context));
        layout.addView(message = new TextView(context));
        layout.addView(button = new Button(context));
        dialog.setContentView(layout);
    }

    public AwesomeErrorDialog setTitle(int titleRes) {
        title.setText(titleRes);
        return this;
    }

    public AwesomeErrorDialog setMessage(CharSequence text) {
        message.setText(text);
        return this;
    }

    public AwesomeErrorDialog setColoredCircle(int colorRes) {
        icon.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public AwesomeErrorDialog setDialogIconAndColor(int iconRes, int colorRes) {
        icon.setImageResource(iconRes);
        icon.setColorFilter(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public AwesomeErrorDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AwesomeErrorDialog setButtonText(String text) {
        button.setText(text);
        return this;
    }

    public AwesomeErrorDialog setButtonBackgroundColor(int colorRes) {
        button.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public AwesomeErrorDialog setErrorButtonClick(Closure closure) {
        button.setOnClickListener(view -> {
            dialog.dismiss();
            closure.exec();
        });
        return this;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }
}
