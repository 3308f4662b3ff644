package com.example.newksbao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.yingsoft.yikaola.Activity.R;

/**
 * 自定义对话框: a message with a confirm (确定) and a cancel (取消) button. A button does nothing
 * until a listener is set for it.
 */
public class MyDialog extends Dialog {

    private final TextView message;
    private final Button btnQD;
    private final Button btnQX;

    public MyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_dialog);
        message = (TextView) findViewById(R.id.dialog_message);
        btnQD = (Button) findViewById(R.id.dialog_btn_qd);
        btnQX = (Button) findViewById(R.id.dialog_btn_qx);
    }

    public void setMessage(String msg) {
        message.setText(msg);
    }

    public void setOnQDListener(View.OnClickListener listener) {
        btnQD.setOnClickListener(listener);
    }

    public void setOnQXListener(View.OnClickListener listener) {
        btnQX.setOnClickListener(listener);
    }

    /**
     * Both buttons report to the one listener, with this dialog and the tapped button.
     */
    public void setMyDialogLisner(final MyDialogLisner lisner) {
        btnQD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisner.OnQDListener(MyDialog.this, v);
            }
        });
        btnQX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisner.OnQXListener(MyDialog.this, v);
            }
        });
    }

    /**
     * 隐藏取消按钮
     */
    public void setNodlBtnQX() {
        btnQX.setVisibility(View.GONE);
    }

    public interface MyDialogLisner {
        void OnQDListener(MyDialog dialog, View v);

        void OnQXListener(MyDialog dialog, View v);
    }
}
