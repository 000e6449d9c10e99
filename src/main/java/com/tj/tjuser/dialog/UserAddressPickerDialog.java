/*
 * Shows three linked NumberPickers backed by fixed nested arrays, where AREAS[p][c] holds the
 * areas of city c in province p. Changing the province reloads the city and area columns, and
 * changing the city reloads the area column. Confirm maps the three selected indices back to names
 * for OnAreaPickedListener.
 */
package com.tj.tjuser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.tj.tjuser.R;
import com.tj.tjuser.listeners.OnAreaPickedListener;

/**
 * 省 / 市 / 区三级选择，确定后交给 OnAreaPickedListener
 */
public class UserAddressPickerDialog extends Dialog implements View.OnClickListener {

    /** 省 → 市 → 区 */
    private static final String[] PROVINCES = {"海南省", "广东省"};
    /**
     * CITIES[p] and AREAS[p] must stay parallel to PROVINCES[p], and AREAS[p][c] to CITIES[p][c],
     * because the pickers keep only indices.
     */
    private static final String[][] CITIES = {{"三亚市", "海口市"}, {"广州市", "深圳市"}};
    private static final String[][][] AREAS = {
            {{"吉阳区", "天涯区", "海棠区", "崖州区"}, {"龙华区", "美兰区", "秀英区", "琼山区"}},
            {{"越秀区", "天河区", "海珠区"}, {"福田区", "南山区", "罗湖区"}}};

    private final OnAreaPickedListener listener;
    private NumberPicker npProvince, npCity, npArea;

    public UserAddressPickerDialog(Activity activity, OnAreaPickedListener listener) {
        super(activity, R.style.tjuser_MyDialogStyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjuser_dialog_address_picker);
        npProvince = findViewById(R.id.np_province);
        npCity = findViewById(R.id.np_city);
        npArea = findViewById(R.id.np_area);
        setValues(npProvince, PROVINCES);
        // The dialog opens on the first province, so the city and area columns are filled from
        // index 0.
        setValues(npCity, CITIES[0]);
        setValues(npArea, AREAS[0][0]);
        npProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // setValues resets the city column to index 0, so the area column is loaded for
                // city 0 of the new province to stay in step.
                setValues(npCity, CITIES[newVal]);
                setValues(npArea, AREAS[newVal][0]);
            }
        });
        npCity.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The province index is read from its own picker because this callback only
                // receives the city index.
                setValues(npArea, AREAS[npProvince.getValue()][newVal]);
            }
        });
        findViewById(R.id.tv_picker_cancel).setOnClickListener(this);
        findViewById(R.id.tv_picker_confirm).setOnClickListener(this);
    }

    /** 换一组取值：先清掉旧的显示值，避免新数组比旧的短时越界 */
    private static void setValues(NumberPicker picker, String[] values) {
        // NumberPicker rejects a displayed array shorter than max - min + 1. Going from a
        // three-area city to a four-area one, setMaxValue(3) against the old three-entry array
        // would fail. So the old array is dropped first, the value is moved to 0 inside the new
        // range, and the new array is set last.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_picker_confirm && listener != null) {
            int p = npProvince.getValue();
            int c = npCity.getValue();
            // Example: province 1, city 1, area 0 reports PROVINCES[1], CITIES[1][1] and
            // AREAS[1][1][0].
            listener.getPickedArea(PROVINCES[p], CITIES[p][c], AREAS[p][c][npArea.getValue()]);
        }
        // Both cancel and confirm close the dialog; only confirm with a non-null listener reports
        // a result.
        dismiss();
    }
}
