/*
 * A dialog with no title whose content is a single list. initList shows each source's name in the
 * order given. A tap closes the dialog and passes the tapped position to the caller's listener,
 * which can use it as an index into the same list.
 */
package com.example.newksbao.video.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.newksbao.video.model.SwitchVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换视频清晰度的对话框: lists the names of the sources; a tap closes it and reports the position.
 */
public class SwitchVideoTypeDialog extends Dialog {

    private final ListView listView;

    public SwitchVideoTypeDialog(Context context) {
        super(context);
        // Window features must be requested before content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listView = new ListView(context);
        setContentView(listView);
    }

    public void initList(List<SwitchVideoModel> data, final OnListItemClickListener onItemClickListener) {
        List<String> names = new ArrayList<>();
        for (SwitchVideoModel model : data) {
            names.add(model.getName());
        }
        // Each position matches an index in data, since names were built in that order.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                onItemClickListener.onItemClick(position);
            }
        });
    }

    public interface OnListItemClickListener {
        void onItemClick(int position);
    }
}
