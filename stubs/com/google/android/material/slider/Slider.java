// Stand-in for Material Components' Slider, which no registry here serves: a SeekBar whose value
// runs from 0 to 1 and is reported to each ValueChangeListener, with fromUser true for a user's
// drag or tap and false for a value set by code.
package com.google.android.material.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import sliders.ValueChangeListener;

public class Slider extends SeekBar {
    private final List<ValueChangeListener> listeners = new ArrayList<>();

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                for (ValueChangeListener listener : listeners) {
                    listener.onSliderChanged(Slider.this, progress / (float) getMax(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void addOnChangeListener(ValueChangeListener listener) {
        listeners.add(listener);
    }
}
