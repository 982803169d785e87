// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served by any registry here.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only the first-level list is kept and the second and third are ignored, unlike the library,
     * which shows them as linked wheels.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
    }

    public void show() {
        int size = options1Items == null ? 0 : options1Items.size();
        CharSequence[] names = new CharSequence[size];
        for (int i = 0; i < size; i++) {
            names[i] = String.valueOf(options1Items.get(i));
        }
        new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOptionsSelect(which, 0, 0, null);
                        }
                    }
                })
                .show();
    }
}
