/*
 * Bottom sheet that shows a list of strings on a non-cyclic wheel and reports the chosen index.
 * newInstance stores the list, an optional starting index and the callback. initData attaches the
 * list to the wheel and records each scroll in selectIndex. Submit passes that index to
 * InnerListener.dismiss before closing, while cancel just closes.
 */
package com.welratia.cardiydealer.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.welratia.cardiydealer.R;

import java.util.List;

public class SingleSelectDialog extends BaseDialog {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.wheelView)
    WheelView wheelView;

    private List<String> list;
    private InnerListener innerListener;
    /**
     * Index reported on submit. It starts at 0 or at the value given to newInstance and changes
     * only through the wheel's selection listener.
     */
    private int selectIndex = 0;

    public void setInnerListener(InnerListener innerListener) {
        this.innerListener = innerListener;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public static <T> SingleSelectDialog newInstance(List<String> list, InnerListener innerListener) {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog();
        singleSelectDialog.setList(list);
        singleSelectDialog.setAnimStyle(R.style.AnimationFade2);
        singleSelectDialog.setOutCancel(true);
        singleSelectDialog.setShowBottom(true);
        singleSelectDialog.setDimAmout(0.3f);
        singleSelectDialog.setInnerListener(innerListener);
        return singleSelectDialog;
    }
    /**
     * selectIndex goes straight to setCurrentItem in initData, so it should be a position inside
     * list.
     */
    public static <T> SingleSelectDialog newInstance(List<String> list,int selectIndex, InnerListener innerListener) {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog();
        singleSelectDialog.setList(list);
        singleSelectDialog.setAnimStyle(R.style.AnimationFade2);
        singleSelectDialog.setOutCancel(true);
        singleSelectDialog.setShowBottom(true);
        singleSelectDialog.setDimAmout(0.3f);
        singleSelectDialog.setInnerListener(innerListener);
        singleSelectDialog.selectIndex=selectIndex;
        return singleSelectDialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                if(innerListener!=null){
                    innerListener.dismiss(selectIndex);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindListener() {
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
        // Because only this listener updates selectIndex, submitting without scrolling reports the
        // starting index, e.g. 2 when the dialog was built with index 2.
        wheelView.setOnItemSelectedListener(index -> selectIndex=index);
        wheelView.setCurrentItem(selectIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_single_select;
    }

    /**
     * Despite its name, dismiss is called only on submit, with the selected index. Cancel never
     * calls it.
     */
    public interface InnerListener {
        void dismiss(int index);
    }

    /**
     * Callers can implement onSelectListener instead. The default dismiss forwards the index
     * unchanged, so a BtnClickListener can be passed wherever an InnerListener is expected.
     */
    public interface BtnClickListener extends InnerListener {
        void onSelectListener(int position);

        default void dismiss(int index) { onSelectListener(index); }
    }
}
