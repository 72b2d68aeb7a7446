/*
 * Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview): OptionsPickerView. Not the library:
 * a dialog with one NumberPicker per option list (one list, or up to three lists linked so that
 * each list follows the choice in the one before it). "确定" calls onOptionsSelect with the chosen
 * indexes (unused levels give 0) and keeps them as the selection for the next show(); "取消" only
 * closes. With no options at all, "确定" only closes. setSelectOptions preselects, setCyclic lets a
 * list wrap.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A fresh AlertDialog with three NumberPicker columns is built on each show(), unlike the
 * library's own wheel popup. The columns edit a copy of the stored indexes, and with linkage a
 * changed column refills every later column from its first item.
 */
public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private String title;
    private List<T> options1;
    private ArrayList<ArrayList<T>> options2;
    private ArrayList<ArrayList<ArrayList<T>>> options3;
    private boolean linkage;
    private final boolean[] cyclic = new boolean[3];
    private final int[] selected = new int[3];
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicker(List<T> options) {
        options1 = options;
        options2 = null;
        options3 = null;
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        final NumberPicker[] pickers = new NumberPicker[3];
        final int[] current = selected.clone();
        for (int i = 0; i < 3; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            row.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            final int column = i;
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    current[column] = newVal;
                    if (linkage) fill(pickers, current, column + 1, true);
                }
            });
        }
        fill(pickers, current, 0, false);
        new AlertDialog.Builder(context).setTitle(title).setView(row).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (options1 == null || options1.isEmpty()) return;
                        System.arraycopy(current, 0, selected, 0, 3);
                        if (listener != null) listener.onOptionsSelect(current[0], current[1], current[2]);
                    }
                }).show();
    }

    /** Fills the pickers from column {@code from} on; {@code reset} starts them at their first item. */
    private void fill(NumberPicker[] pickers, int[] current, int from, boolean reset) {
        for (int column = from; column < 3; column++) {
            List<T> items = itemsOf(column, current);
            NumberPicker picker = pickers[column];
            if (items == null || items.isEmpty()) {
                picker.setVisibility(View.GONE);
                current[column] = 0;
                continue;
            }
            String[] names = new String[items.size()];
            for (int k = 0; k < names.length; k++) names[k] = String.valueOf(items.get(k));
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(names.length - 1);
            picker.setDisplayedValues(names);
            if (reset || current[column] < 0 || current[column] >= names.length) current[column] = 0;
            picker.setValue(current[column]);
            picker.setWrapSelectorWheel(cyclic[column]);
            picker.setVisibility(View.VISIBLE);
        }
    }

    private List<T> itemsOf(int column, int[] current) {
        int a = linkage ? current[0] : 0;
        int b = linkage ? current[1] : 0;
        if (column == 0) return options1;
        if (column == 1) return options2 == null || a >= options2.size() ? null : options2.get(a);
        if (options3 == null || a >= options3.size() || b >= options3.get(a).size()) return null;
        return options3.get(a).get(b);
    }
}
