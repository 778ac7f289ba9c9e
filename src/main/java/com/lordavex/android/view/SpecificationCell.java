/*
 * Builds one specification as a vertical cell, with a name label above a flow of value chips, and
 * keeps each chip's checked state in step with the shared selection list in the GoodDetailDraft
 * singleton. bindData rebuilds every child and records the chips. A chip click goes through
 * onValueClick, which edits the shared list, repaints the chips through refreshChecked and then
 * notifies the listener. Values are matched by reference or by the text of their id, so a
 * different object with the same id counts as the same value.
 */
package com.lordavex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.android.tool.DensityUtils;
import com.lordavex.android.model.GoodDetailDraft;
import com.lordavex.android.model.SPECIFICATION;
import com.lordavex.android.model.SPECIFICATION_VALUE;
import com.lordavex.android.view.shequ.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One goods specification: its name and a chip per value. The choice is kept in GoodDetailDraft's
 * selectedSpecification. A single-select specification keeps exactly one value (tapping another
 * one moves the choice); a multi-select one toggles each tapped value.
 */
public class SpecificationCell extends LinearLayout {

    /**
     * Set by bindData; onValueClick reads its attr_type and value list, so bindData has to run
     * before any chip can be clicked.
     */
    private SPECIFICATION specification;
    private SpecificationValueCell.isSelectorLinstener linstener;
    /**
     * Holds only the chips from the latest bindData, so refreshChecked repaints current chips and
     * no stale ones.
     */
    private final List<SpecificationValueCell> valueCells = new ArrayList<>();

    public SpecificationCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SpecificationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindData(SPECIFICATION specification, SpecificationValueCell.isSelectorLinstener linstener) {
        this.specification = specification;
        this.linstener = linstener;
        // Clearing both the views and the chip list makes a second bindData replace the content
        // instead of appending to it.
        removeAllViews();
        valueCells.clear();

        // 10dp of padding goes around both the name and the chip flow; the name gets no bottom
        // padding, so it sits directly above the chips.
        int padding = DensityUtils.dp2px(getContext(), 10);
        TextView name = new TextView(getContext());
        name.setText(specification.name);
        name.setTextSize(14);
        name.setPadding(padding, padding, padding, 0);
        addView(name, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FlowLayout values = new FlowLayout(getContext());
        values.setPadding(padding, 0, padding, padding);
        addView(values, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int margin = DensityUtils.dp2px(getContext(), 5);
        // One chip per value, in list order; an empty value list leaves only the name and an empty
        // flow.
        for (int i = 0; i < specification.value.size(); i++) {
            final SpecificationValueCell cell = new SpecificationValueCell(getContext());
            cell.bindData(specification.value.get(i));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value is read from the chip at click time, so the click always refers to
                    // the value that chip was bound to.
                    onValueClick(cell.getSpecificationValue());
                }
            });
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 5dp on every side, so two neighbouring chips end up 10dp apart.
            lp.setMargins(margin, margin, margin, margin);
            values.addView(cell, lp);
            valueCells.add(cell);
        }
        // Chips start checked for any value already in the draft's selection, for example when the
        // cell is bound again.
        refreshChecked();
    }

    private void onValueClick(SPECIFICATION_VALUE value) {
        List<SPECIFICATION_VALUE> selected = GoodDetailDraft.getInstance().selectedSpecification;
        // Only an attr_type equal to SINGLE_SELECT counts as single-select; a null or any other
        // type falls through to toggling.
        boolean single = specification.attr_type != null
                && specification.attr_type.compareTo(SPECIFICATION.SINGLE_SELECT) == 0;
        if (single) {
            // Drops this specification's earlier choice before adding the tapped value.
            for (SPECIFICATION_VALUE other : specification.value) {
                removeSelected(selected, other);
            }
            // Tapping the value that is already chosen removes it and adds it again, so a
            // single-select specification never ends up with nothing chosen.
            GoodDetailDraft.getInstance().addSelectedSpecification(value);
        } else if (isSelected(selected, value)) {
            removeSelected(selected, value);
        } else {
            GoodDetailDraft.getInstance().addSelectedSpecification(value);
        }
        // The shared list and the chips are both updated before the listener runs, so it sees the
        // new selection.
        refreshChecked();
        if (linstener != null) {
            linstener.isSelector();
        }
    }

    private void refreshChecked() {
        List<SPECIFICATION_VALUE> selected = GoodDetailDraft.getInstance().selectedSpecification;
        for (SpecificationValueCell cell : valueCells) {
            cell.setChecked(isSelected(selected, cell.getSpecificationValue()));
        }
    }

    private static boolean isSelected(List<SPECIFICATION_VALUE> selected, SPECIFICATION_VALUE value) {
        for (SPECIFICATION_VALUE item : selected) {
            // String.valueOf makes null ids compare as the text "null", so two values that both
            // lack an id match each other.
            if (item == value || String.valueOf(item.id).equals(String.valueOf(value.id))) {
                return true;
            }
        }
        return false;
    }

    private static void removeSelected(List<SPECIFICATION_VALUE> selected, SPECIFICATION_VALUE value) {
        // Walking backwards keeps the indexes of entries not yet checked valid after a removal;
        // for [A, B, A2] where A2 has A's id, both A and A2 are removed.
        for (int i = selected.size() - 1; i >= 0; i--) {
            SPECIFICATION_VALUE item = selected.get(i);
            if (item == value || String.valueOf(item.id).equals(String.valueOf(value.id))) {
                selected.remove(i);
            }
        }
    }
}
