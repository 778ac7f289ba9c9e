/*
 * Builds a modal dialog for picking a product's specifications and quantity, working directly on
 * the shared GoodDetailDraft instance. The constructor first gives each single-select
 * specification a default value, then inflates one SpecificationCell per specification, so the
 * cells are bound after the defaults are already in the draft. The minus and plus buttons change
 * the draft's goodQuantity and copy it into item_editNum, keeping it between 1 and maxNumber.
 */
package com.lordavex.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.model.GoodDetailDraft;
import com.lordavex.android.model.SPECIFICATION;
import com.lordavex.android.model.SPECIFICATION_VALUE;

import java.util.ArrayList;

public class SpecificationDialog implements SpecificationValueCell.isSelectorLinstener {

    public Dialog mDialog;
    private LinearLayout specification_list;
    private LayoutInflater inflater;
    public Button bt;
    // 商品数量编辑
    public EditText item_editNum;
    // 最大可订数量
    public int maxNumber = 0;

    public ImageView shop_car_item_min;
    public ImageView shop_car_item_sum;

    public SpecificationDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.specification_dialog, null);
        specification_list = (LinearLayout) view.findViewById(R.id.specification_list);
        bt = (Button) view.findViewById(R.id.bt);
        item_editNum = (EditText) view.findViewById(R.id.item_editNum);
        item_editNum.setText(String.valueOf(GoodDetailDraft.getInstance().goodQuantity));
        // -
        shop_car_item_min = (ImageView) view.findViewById(R.id.shop_car_item_min);
        shop_car_item_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrements only while the result stays positive: at 2 it drops to 1, but at 1
                // the check 0 > 0 fails and the toast says the quantity can't go below 1.
                if (GoodDetailDraft.getInstance().goodQuantity - 1 > 0) {
                    GoodDetailDraft.getInstance().goodQuantity--;
                    item_editNum.setText(String.valueOf(GoodDetailDraft.getInstance().goodQuantity));
                } else {
                    ToastUtils.show("数量不能小于1");
                }
            }
        });
        // +
        shop_car_item_sum = (ImageView) view.findViewById(R.id.shop_car_item_sum);
        shop_car_item_sum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increments only while the result fits maxNumber: with maxNumber 3, quantity 2
                // becomes 3, but at 3 the check 4 <= 3 fails and the toast asks the user to
                // contact customer service to add travellers.
                if (GoodDetailDraft.getInstance().goodQuantity + 1 <= maxNumber) {
                    GoodDetailDraft.getInstance().goodQuantity++;
                    item_editNum.setText(String.valueOf(GoodDetailDraft.getInstance().goodQuantity));
                } else {
                    ToastUtils.show("如需增加出游人数，请联系客服。");
                }
            }
        });
        // 默认选中单选项
        for (int i = 0; i < GoodDetailDraft.getInstance().goodDetail.specification.size(); i++) {
            SPECIFICATION specification = GoodDetailDraft.getInstance().goodDetail.specification
                    .get(i);
            if (specification.attr_type != null
                    && specification.attr_type.compareTo(SPECIFICATION.SINGLE_SELECT) == 0) {
                // Specs that already have a selection in the draft keep it, because the singleton
                // outlives this dialog; otherwise the first value is taken, so such a spec needs
                // at least one value.
                if (!GoodDetailDraft.getInstance().isHasSpecName(specification.name)) {
                    SPECIFICATION_VALUE specification_value = specification.value.get(0);
                    GoodDetailDraft.getInstance().addSelectedSpecification(specification_value);
                }
            }
        }
        ArrayList<SPECIFICATION> specifications = GoodDetailDraft.getInstance().goodDetail.specification;
        for (int i = 0; i < specifications.size(); i++) {
            // Each inflated cell root is cast to SpecificationCell, so that layout's root must be
            // that view type; the dialog passes itself as the selection listener.
            View v = inflater.inflate(R.layout.specification_cell, null);
            SPECIFICATION specification = specifications.get(i);
            ((SpecificationCell) v).bindData(specification, this);
            specification_list.addView(v);
        }
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(view);
        // Touches outside the dialog leave it open.
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Selection callbacks from the cells arrive here but trigger nothing in this dialog.
     */
    @Override
    public void isSelector() {
    }

}
