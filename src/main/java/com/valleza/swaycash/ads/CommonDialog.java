/*
 * Wraps an AlertDialog built around an inflated custom layout with a title, content text and
 * cancel and confirm buttons. The setters fill the views and record which parts were given. show()
 * then hides every part that was never set and only then builds the dialog. Calls must come in the
 * order constructor, setters, show(), and dismiss() only after show(), because alertDialog is
 * assigned only in show().
 */
package com.valleza.swaycash.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleza.swaycash.R;

public class CommonDialog {
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private View rootView;
    private TextView titleView;
    private TextView contentView;
    private TextView cancelButton;
    private TextView confirmButton;
    private View titleSplit;
    private View buttonSplit;
    private LinearLayout buttonLayout;
    private LinearLayout titleLayout;
    /**
     * These flags are set by the setters and read once in show() to decide which parts stay
     * visible.
     */
    private boolean hasCancelListener = false;
    private boolean hasTitle = false;
    private boolean hasConfirmListener = false;
    private boolean hasContent = false;

    public CommonDialog(Context context) {
        this.initViews(context);
    }

    /**
     * The context is wrapped in the Holo theme before the builder is made, and the inflated root
     * view is attached to the builder. The view lookups assume R.layout.view_dailog holds every id
     * used here.
     */
    public void initViews(Context context) {
        this.builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo));
        this.rootView = ViewInflater.inflateView(R.layout.view_dailog);
        this.titleView = (TextView)this.rootView.findViewById(R.id.tv_dialog_title);
        this.contentView = (TextView)this.rootView.findViewById(R.id.tv_dialog_content);
        this.cancelButton = (TextView)this.rootView.findViewById(R.id.tv_dialog_cancel);
        this.titleSplit = this.rootView.findViewById(R.id.view_split);
        this.buttonSplit = this.rootView.findViewById(R.id.view_btn_split);
        this.confirmButton = (TextView)this.rootView.findViewById(R.id.tv_dialog_confirm);
        this.buttonLayout = (LinearLayout)this.rootView.findViewById(R.id.ll_dialog_btn);
        this.titleLayout = (LinearLayout)this.rootView.findViewById(R.id.ll_dialog_title);
        this.builder.setView(this.rootView);
    }

    public void setTitleRes(int textId) {
        this.titleView.setText(textId);
        this.hasTitle = true;
    }

    public void setTitle(String text) {
        this.titleView.setText(text);
        this.hasTitle = true;
    }

    public void setContentRes(int textId) {
        this.contentView.setText(textId);
        this.hasContent = true;
    }

    /**
     * A null text leaves both the view and hasContent untouched, so the content area stays hidden
     * unless another setter filled it.
     */
    public void setContent(String text) {
        if(text != null) {
            this.contentView.setText(text);
            this.hasContent = true;
        }

    }

    /**
     * Only the label changes; the button is still hidden by show() unless setConfirmListener was
     * called.
     */
    public void setConfirmRes(int textId) {
        this.confirmButton.setText(textId);
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.hasCancelListener = true;
        this.cancelButton.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.hasConfirmListener = true;
        this.confirmButton.setOnClickListener(listener);
    }

    public void dismiss() {
        this.alertDialog.dismiss();
    }

    public void show() {
        if(!this.hasCancelListener) {
            this.cancelButton.setVisibility(View.GONE);
        }

        if(!this.hasConfirmListener) {
            this.confirmButton.setVisibility(View.GONE);
        }

        if(!this.hasTitle) {
            this.titleLayout.setVisibility(View.GONE);
            this.titleSplit.setVisibility(View.GONE);
        }

        // The button row hides only when neither listener was set, while the split between buttons
        // hides when either one is missing, so it shows only when both buttons do.
        if(!this.hasConfirmListener && !this.hasCancelListener) {
            this.buttonLayout.setVisibility(View.GONE);
        }

        if(!this.hasCancelListener || !this.hasConfirmListener) {
            this.buttonSplit.setVisibility(View.GONE);
        }

        if(!this.hasContent) {
            this.contentView.setVisibility(View.GONE);
        }

        // The created dialog is kept so that dismiss() can close it.
        this.alertDialog = this.builder.show();
    }
}
