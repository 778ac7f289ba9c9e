/*
 * Builds a dialog for picking specification values and a quantity for the good held in the
 * GoodDetailDraft singleton, which must already hold goodDetail. The minus and plus buttons change
 * the draft's goodQuantity directly, keeping it between 1 and maxNumber, and mirror it into
 * item_editNum. Before the cells are built, each single-select specification with no selection yet
 * gets its first value selected. After that, one SpecificationCell is added per specification.
 */
package com.galmeto.QzFramework.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galmeto.mobile.model.SPECIFICATION;
import com.galmeto.mobile.model.SPECIFICATION_VALUE;
import com.galmeto.mobile.modelfetch.GoodDetailDraft;
import com.galmeto.mobile.tool.ToastUtil;
import com.galmeto.mobile.viewcell.SpecificationCell;
import com.lordavex.android.R;

import java.util.ArrayList;

public class SpecificationDialog {

    /**
     * Upper bound for the quantity. It stays 0 until a caller sets it, so until then the plus
     * button always shows the toast.
     */
    public int maxNumber = 0;
    private LinearLayout specification_list;
    public Dialog mDialog;
    public Button bt;
    public ImageView shop_car_item_min,shop_car_item_sum;
    public EditText item_editNum;
    private String tag="SpecificationDialog";

    private LayoutInflater inflater;

    public SpecificationDialog(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View dialog = mInflater.inflate(R.layout.specification_dialog, null);
        specification_list = (LinearLayout) dialog.findViewById(R.id.specification_list);
        bt = (Button) dialog.findViewById(R.id.bt);
        item_editNum = (EditText) dialog.findViewById(R.id.item_editNum);
        // The field starts from the draft quantity. Only the minus and plus buttons update it
        // below.
        item_editNum.setText(String.valueOf(GoodDetailDraft.getInstance().goodQuantity));
        shop_car_item_min = (ImageView) dialog.findViewById(R.id.shop_car_item_min);
        shop_car_item_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never drops below 1. For example, at 1 the test is 0 > 0, which fails,
                // so a toast is shown instead.
                if (GoodDetailDraft.getInstance().goodQuantity-1 > 0) {
                    GoodDetailDraft.getInstance().goodQuantity--;
                    item_editNum.setText(String.valueOf(GoodDetailDraft.getInstance().goodQuantity));
                } else {
                    ToastUtil.show("数量不能小于1");
                }
            }
        });

        shop_car_item_sum = (ImageView) dialog.findViewById(R.id.shop_car_item_sum);
        shop_car_item_sum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At quantity 3 with maxNumber 3, the test is 4 <= 3, which fails, so a toast is
                // shown.
                if (GoodDetailDraft.getInstance().goodQuantity + 1 <= maxNumber) {
                    GoodDetailDraft.getInstance().goodQuantity ++;
                    item_editNum.setText(String.valueOf(GoodDetailDraft.getInstance().goodQuantity));
                } else{
                    ToastUtil.show("如需增加出游人数，请联系客服。");
                }

            }
        });



        for (int i = 0; i < GoodDetailDraft.getInstance().goodDetail.specification.size(); i++) {
            SPECIFICATION specification = GoodDetailDraft.getInstance().goodDetail.specification.get(i);
            if(specification.attr_type==null)
                continue;
            if (specification.attr_type.compareTo(SPECIFICATION.SINGLE_SELECT) == 0) {
                // A default is added only when the draft holds no selection for this name, so
                // reopening the dialog keeps earlier choices.
                if(GoodDetailDraft.getInstance().isHasSpecName(specification.name)==false) {
                    // The first listed value becomes the default selection.
                    SPECIFICATION_VALUE specification_value_one = specification.value.get(0);
                    GoodDetailDraft.getInstance().addSelectedSpecification(specification_value_one);
                }
            }
        }

        ArrayList<SPECIFICATION> specificationList = GoodDetailDraft.getInstance().goodDetail.specification;
        for (int i = 0; i < specificationList.size(); i++) {
            View view = mInflater.inflate(R.layout.specification_cell, null);
            SPECIFICATION specification = specificationList.get(i);
            // The specification_cell layout's root must be a SpecificationCell for this cast.
            SpecificationCell cell = (SpecificationCell) view;
            cell.bindData(specification);
            specification_list.addView(cell);
        }


        // The dialog is created after the content is fully built. Outside touches do not cancel
        // it.
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(dialog);
        mDialog.setCanceledOnTouchOutside(false);

    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
