/*
 * Bottom-sheet dialog showing two single-choice lists side by side, with cancel and submit
 * buttons. newInstance stores both string lists, the preselected positions, the listener and the
 * BaseDialog display settings. initData later builds one SingleSelectAdapter per list and applies
 * the preselected positions, and bindListener sends each row tap to the matching adapter's
 * selection. On submit the listener gets both adapters' current positions before the dialog
 * closes; cancel closes it without calling the listener.
 */
package com.welratia.cardiydealer.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.dialog.SingleSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class TwoSelectDialog extends BaseDialog {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.list_view2)
    ListView listView2;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Gets the two chosen positions on submit; when null, submit just closes the dialog.
     */
    private InnerListener innerListener;
    private SingleSelectAdapter leftAdapter;
    private SingleSelectAdapter rightAdapter;
    /**
     * Both lists start empty, so a dialog built without setLeftList or setRightList shows an empty
     * list and skips preselection.
     */
    private List<String> leftList = new ArrayList<>();
    private List<String> rightList = new ArrayList<>();
    /**
     * Preselected indexes, applied in initData only when the matching list has at least one entry.
     */
    private int leftPos;
    private int rightPos;

    public void setLeftPos(int leftPos) {
        this.leftPos = leftPos;
    }

    public void setRightPos(int rightPos) {
        this.rightPos = rightPos;
    }

    public void setInnerListener(InnerListener innerListener) {
        this.innerListener = innerListener;
    }

    public void setLeftList(List<String> leftList) {
        this.leftList = leftList;
    }

    public void setRightList(List<String> rightList) {
        this.rightList = rightList;
    }

    /**
     * Configures the instance through setters rather than fragment arguments: fade animation,
     * cancel on outside touch, anchored at the bottom, and a 0.3 dim. Everything must be set
     * before the dialog is shown, because initData reads the lists and positions.
     */
    public static <T> TwoSelectDialog newInstance(List<String> list, List<String> list2, InnerListener innerListener, int leftPos, int rightPos) {
        TwoSelectDialog dialog = new TwoSelectDialog();
        dialog.setLeftList(list);
        dialog.setRightList(list2);
        dialog.setLeftPos(leftPos);
        dialog.setRightPos(rightPos);
        dialog.setAnimStyle(R.style.AnimationFade2);
        dialog.setOutCancel(true);
        dialog.setShowBottom(true);
        dialog.setDimAmout(0.3f);
        dialog.setInnerListener(innerListener);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_two_select;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                if (innerListener != null) {
                    // Reports each adapter's current selection, which starts at leftPos or
                    // rightPos and changes with each row tap.
                    innerListener.dismiss(leftAdapter.getSelectPos(), rightAdapter.getSelectPos());
                }
                dismiss();
                break;
        }
    }

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the adapter tracks the choice; nothing is reported to the listener until
                // submit.
                leftAdapter.setSelectPos(position);
            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rightAdapter.setSelectPos(position);
            }
        });
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        leftAdapter = new SingleSelectAdapter(activity);
        leftAdapter.setList(leftList);
        listView.setAdapter(leftAdapter);
        rightAdapter = new SingleSelectAdapter(activity);
        rightAdapter.setList(rightList);
        listView2.setAdapter(rightAdapter);
        // Skips preselection on an empty list, e.g. leftPos 0 with no items.
        if (leftList.size() > 0) {
            leftAdapter.setSelectPos(leftPos);
        }
        if (rightList.size() > 0) {
            rightAdapter.setSelectPos(rightPos);
        }
    }

    public interface InnerListener {
        void dismiss(int pos1, int pos2);
    }
}
