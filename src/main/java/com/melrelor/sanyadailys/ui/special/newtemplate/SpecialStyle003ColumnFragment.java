/*
 * Column picker panel. newInstance stores the column list and selected index in the arguments
 * bundle, and onCreateView builds one text row per column from them, coloring the selected row
 * with the theme color and the rest gray. Taps report the row index, or a cancel, through
 * OnColumnClickListener. That listener is a plain field set by the host, so it is not kept when
 * the fragment is recreated from its arguments.
 */
package com.melrelor.sanyadailys.ui.special.newtemplate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.Column;

import java.util.ArrayList;

/**
 * 专题 003 风格的栏目面板：列出全部栏目，当前栏目高亮，点选或取消
 */
public class SpecialStyle003ColumnFragment extends Fragment {

    private static final String KEY_COLUMNS = "KEY_COLUMNS";
    private static final String KEY_SELECTED = "KEY_SELECTED";

    public interface OnColumnClickListener {
        void onColumnClick(int position);

        void onCancelClick();
    }

    /**
     * Null until the host sets it; clicks on rows or cancel do nothing while it is null.
     */
    private OnColumnClickListener onColumnClickListener;

    public static SpecialStyle003ColumnFragment newInstance(ArrayList<Column> columns, int selected) {
        SpecialStyle003ColumnFragment fragment = new SpecialStyle003ColumnFragment();
        Bundle args = new Bundle();
        // The Column elements must be serializable for the list to be stored in the bundle.
        args.putSerializable(KEY_COLUMNS, columns);
        args.putInt(KEY_SELECTED, selected);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnColumnClickListener(OnColumnClickListener onColumnClickListener) {
        this.onColumnClickListener = onColumnClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_special_003_column, container, false);
        LinearLayout list = root.findViewById(R.id.special_column_list);
        @SuppressWarnings("unchecked")
        ArrayList<Column> columns = (ArrayList<Column>) requireArguments().getSerializable(KEY_COLUMNS);
        // The default of -1 matches no index, so every row is gray when no selection was stored.
        int selected = requireArguments().getInt(KEY_SELECTED, -1);
        // columns must not be null here; a missing KEY_COLUMNS argument would fail on size().
        for (int i = 0; i < columns.size(); i++) {
            // Copied into a final local so each row's click handler reports its own index.
            final int position = i;
            TextView item = new TextView(inflater.getContext());
            item.setTextSize(15);
            item.setText(columns.get(i).getName());
            // Padding is in raw pixels while the text size of 15 is in sp.
            item.setPadding(0, 24, 0, 24);
            item.setTextColor(getResources().getColor(i == selected ? R.color.color_theme : R.color.color_999999));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onColumnClickListener != null) onColumnClickListener.onColumnClick(position);
                }
            });
            list.addView(item);
        }
        root.findViewById(R.id.special_column_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onColumnClickListener != null) onColumnClickListener.onCancelClick();
            }
        });
        return root;
    }
}
