package com.lordavex.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.framework.android.tool.DensityUtils;
import com.lordavex.android.model.SPECIFICATION_VALUE;

/**
 * One selectable value of a goods specification, shown as a chip with the value's label. The
 * owning SpecificationCell handles the click and tells the screen through isSelectorLinstener.
 */
public class SpecificationValueCell extends TextView {

    private SPECIFICATION_VALUE specificationValue;

    public SpecificationValueCell(Context context) {
        super(context);
        init();
    }

    public SpecificationValueCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int horizontal = DensityUtils.dp2px(getContext(), 12);
        int vertical = DensityUtils.dp2px(getContext(), 5);
        setPadding(horizontal, vertical, horizontal, vertical);
        setGravity(Gravity.CENTER);
        setTextSize(13);
    }

    public void bindData(SPECIFICATION_VALUE specificationValue) {
        this.specificationValue = specificationValue;
        setText(specificationValue.label);
    }

    public SPECIFICATION_VALUE getSpecificationValue() {
        return specificationValue;
    }

    /**
     * Selected values get the green chip, the others a grey one.
     */
    public void setChecked(boolean checked) {
        setSelected(checked);
        if (checked) {
            setBackgroundColor(Color.parseColor("#289843"));
            setTextColor(Color.WHITE);
        } else {
            setBackgroundColor(Color.parseColor("#eeeeee"));
            setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Told each time the selection of a specification value changes, so the screen can refresh the
     * price.
     */
    public interface isSelectorLinstener {
        void isSelector();
    }
}
