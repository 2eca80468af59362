package com.elvemex.greeting2019;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/*
 * Shows each ListTitle's title in a row of layoutResourceId. The titles are already in language
 * lang, as init_lv_mm1 picks them.
 */
public class ListTitleAdapter extends ArrayAdapter<ListTitle> {
    private final int layoutResourceId;

    public ListTitleAdapter(Context context, int layoutResourceId, ListTitle[] data, int lang) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        ((TextView) row.findViewById(R.id.tv_list_title)).setText(getItem(position).title);
        return row;
    }
}
