package com.framework.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the choices of a PopupButton's popup, `columns` choices to a row. Each choice is a cell
 * inflated from `resource`, whose root is a TextView showing the choice; the pressed choice has
 * the press background, the others the normal one.
 * <p>
 * With one column a row is the cell itself, and picks arrive through the ListView's item click.
 * With more columns a tap on a cell sends message 100 to the handler, with arg1 the row and arg2
 * the column: with 3 columns the 8th choice (index 7) is row 2, column 1.
 */
public class PopupAdapter extends BaseAdapter {

    /**
     * what of the message a tapped cell sends.
     */
    private static final int MSG_CELL_CLICK = 100;

    private final Context context;
    private final int resource;
    private final List<String> objects;
    private final int normalBg;
    private final int pressBg;
    private final int columns;
    private int pressPostion = -1;
    private Handler handler;

    public PopupAdapter(Context context, int resource, List<String> objects, int normalBg, int pressBg, int columns) {
        this.context = context;
        this.resource = resource;
        this.objects = objects;
        this.normalBg = normalBg;
        this.pressBg = pressBg;
        this.columns = columns;
    }

    /**
     * Index of the choice drawn as pressed; -1 presses none.
     */
    public void setPressPostion(int pressPostion) {
        this.pressPostion = pressPostion;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Number of rows: 7 choices in 3 columns make 3 rows.
     */
    @Override
    public int getCount() {
        return (objects.size() + columns - 1) / columns;
    }

    /**
     * With one column the choice itself; with more, the first choice of the row.
     */
    @Override
    public Object getItem(int position) {
        return objects.get(position * columns);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (columns == 1) {
            TextView cell = (TextView) (convertView != null ? convertView
                    : inflater.inflate(resource, parent, false));
            bindCell(cell, position);
            return cell;
        }

        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < columns; column++) {
                View cell = inflater.inflate(resource, row, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                row.addView(cell, params);
            }
        }
        for (int column = 0; column < columns; column++) {
            TextView cell = (TextView) row.getChildAt(column);
            final int index = position * columns + column;
            if (index < objects.size()) {
                cell.setVisibility(View.VISIBLE);
                bindCell(cell, index);
                final int rowIndex = position;
                final int columnIndex = column;
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (handler != null) {
                            Message.obtain(handler, MSG_CELL_CLICK, rowIndex, columnIndex).sendToTarget();
                        }
                    }
                });
            } else {
                // A short last row keeps the empty cells' room so the grid stays aligned.
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
            }
        }
        return row;
    }

    private void bindCell(TextView cell, int index) {
        cell.setText(objects.get(index));
        cell.setBackgroundResource(index == pressPostion ? pressBg : normalBg);
    }
}
