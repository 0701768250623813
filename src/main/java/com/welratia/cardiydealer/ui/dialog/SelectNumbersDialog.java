/*
 * Shows a bottom dialog for choosing a range of positions out of max items, and reports it to
 * InnerListener as zero-based start and end indexes. Five quick buttons choose the first 10 to 50
 * items, capped at max. A switch reveals two fields for a custom one-based range; these are
 * clamped as the user types and checked again on submit. Each choice notifies the listener, then
 * closes the dialog.
 */
package com.welratia.cardiydealer.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;
import com.welratia.cardiydealer.view.switchview.ShSwitchView;

public class SelectNumbersDialog extends BaseDialog {

    @BindView(R.id.ll_diy)
    LinearLayout llDiy;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv20)
    TextView tv20;
    @BindView(R.id.tv30)
    TextView tv30;
    @BindView(R.id.tv40)
    TextView tv40;
    @BindView(R.id.tv50)
    TextView tv50;
    @BindView(R.id.et_start_position)
    EditText etStartPosition;
    @BindView(R.id.et_end_position)
    EditText etEndPosition;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.sv_is_zidingyi)
    ShSwitchView svIsZidingyi;
    @BindView(R.id.ll_zidingyi)
    LinearLayout llZidingyi;
    /**
     * The item count that bounds every range; it stays 0 unless it is set by the two-argument
     * factory or by setMax.
     */
    private int max = 0;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * onClick calls this without a null check, so it must be set before any button is pressed.
     */
    private InnerListener innerListener;

    public void setInnerListener(InnerListener innerListener) {
        this.innerListener = innerListener;
    }

    public interface InnerListener {
        void dismiss(int startPosition, int endPosition);
    }

    /**
     * Builds the dialog without a max, leaving it at 0.
     */
    public static <T> SelectNumbersDialog newInstance(InnerListener onisterl) {
        SelectNumbersDialog baseTopDialog = new SelectNumbersDialog();
        baseTopDialog.setInnerListener(onisterl);
        baseTopDialog.setAnimStyle(R.style.AnimationFade2);
        baseTopDialog.setOutCancel(true);
        baseTopDialog.setShowBottom(true);
        baseTopDialog.setDimAmout(0.3f);
        return baseTopDialog;
    }

    /**
     * Same as the one-argument factory, but also sets the item count used for capping.
     */
    public static <T> SelectNumbersDialog newInstance(InnerListener onisterl, int max) {
        SelectNumbersDialog baseTopDialog = new SelectNumbersDialog();
        baseTopDialog.setMax(max);
        baseTopDialog.setInnerListener(onisterl);
        baseTopDialog.setAnimStyle(R.style.AnimationFade2);
        baseTopDialog.setOutCancel(true);
        baseTopDialog.setShowBottom(true);
        baseTopDialog.setDimAmout(0.3f);
        return baseTopDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv10: {
                // The end index is min(n, max) - 1. With max 25, the 10 button gives (0, 9) and
                // the 30 button gives (0, 24).
                innerListener.dismiss(0, 10 > max ? max - 1 : 10 - 1);
                dismiss();
                break;
            }
            case R.id.tv20:
                innerListener.dismiss(0, 20 > max ? max - 1 : 20 - 1);
                dismiss();
                break;
            case R.id.tv30:
                innerListener.dismiss(0, 30 > max ? max - 1 : 30 - 1);
                dismiss();
                break;
            case R.id.tv40:
                innerListener.dismiss(0, 40 > max ? max - 1 : 40 - 1);
                dismiss();
                break;
            case R.id.tv50:
                innerListener.dismiss(0, 50 > max ? max - 1 : 50 - 1);
                dismiss();
                break;
            case R.id.tv_submit: {
                // Start must not exceed end and must be at least 1. Then start becomes zero-based,
                // and end is capped at max - 1. With max 20, start 3 and end 8 give (2, 7), and
                // start 3 and end 30 give (2, 19).
                if (Utils.parseInt(etStartPosition) > Utils.parseInt(etEndPosition)) {
                    showToast("开始位置不能大于结束位置");
                    return;
                }
                if (Utils.parseInt(etStartPosition) < 1) {
                    showToast("开始位置不正确");
                    return;
                }
                innerListener.dismiss(Utils.parseInt(etStartPosition) - 1, Utils.parseInt(etEndPosition) > max ? max - 1 : Utils.parseInt(etEndPosition) - 1);
                dismiss();
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_numbers;
    }

    @Override
    public void bindListener() {
        tv10.setOnClickListener(this);
        tv20.setOnClickListener(this);
        tv30.setOnClickListener(this);
        tv40.setOnClickListener(this);
        tv50.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        etStartPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is left alone so the field can be cleared. Otherwise start is clamped
                // into 1..max; setText triggers this watcher again, which stops once the value is
                // in range.
                if (StringUtils.isEmpty(s.toString())) {
                    return;
                }
                if (Utils.parseInt(s.toString()) < 1) {
                    etStartPosition.setText("1");
                }

                if (Utils.parseInt(s.toString()) > max) {
                    etStartPosition.setText(""+max);
                }
            }
        });

        etEndPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    return;
                }
                // End is capped at max, or raised to the start value when it is below it. For
                // example, with start 5, typing 3 turns the field into 5.
                if (Utils.parseInt(s.toString()) > max) {
                    etEndPosition.setText(""+max);
                } else {
                    if (Utils.parseInt(s.toString()) < Utils.parseInt(etStartPosition)) {
                        etEndPosition.setText(etStartPosition.getText().toString());
                    }
                }
            }
        });

        // The switch shows or hides both custom-range containers together.
        svIsZidingyi.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn) {
                    llDiy.setVisibility(View.VISIBLE);
                    llZidingyi.setVisibility(View.VISIBLE);
                } else {
                    llZidingyi.setVisibility(View.GONE);
                    llDiy.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Both custom-range containers start hidden until the switch turns them on.
        llZidingyi.setVisibility(View.GONE);
        llDiy.setVisibility(View.GONE);
    }
}
