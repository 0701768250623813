/*
 * A text field that replaces the system keyboard with the PlateNumberFragment keypad. Touching or
 * focusing the field slides the keys area given to getViews up from below the screen and adds the
 * fragment into it. If the field then ends below the keypad's top, the info area is shifted up,
 * and it is shifted back when the keypad hides. Key presses come back through myItemClick, which
 * inserts key text at the cursor or handles cancel and delete. getViews must be called before the
 * first touch or focus, because both animation paths use these views without a null check.
 */
package com.welratia.cardiydealer.common.ui.defineviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.welratia.cardiydealer.R;

@SuppressLint("ClickableViewAccessibility")
public class PlateNumberInput extends EditText implements View.OnTouchListener{
	private Context mContext;
	private View infoarea;
	private View keysarea;
	/**
	 * IS_KEYS_SHOW is set when the show animation starts and cleared when the hide animation
	 * starts; IS_ROLL is true only while the info area is shifted up.
	 */
	private boolean IS_KEYS_SHOW = false;
	private boolean IS_ROLL = false;
    private int MARGIN_TOP = 5;
    /**
     * Keeps the upward offset given to the info area, so hiding can animate back from it.
     */
    private int AFTER_Y = 0;
	private PlateNumberFragment plateNumberFragment;
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;


	public PlateNumberInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setHint(context.getResources().getString(R.string.hint_platenumber));
		this.mContext = context;
		// The context must be an Activity; the cast throws ClassCastException otherwise.
		fragmentManager = ((Activity)mContext).getFragmentManager();
		//关键两行代码
		PlateNumberUtils.hidethisboard(mContext,this);
		this.setOnTouchListener(this);
	}

	public void getViews(View infos,View keys){
		this.infoarea = infos;
		this.keysarea = keys;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(!IS_KEYS_SHOW){
			ShowPlateNumberInputSilp();
		}
		// Returns false so EditText still handles the touch itself, such as cursor placement and
		// focus.
		return false;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Gaining focus shows the keys and losing it hides them. When showing, the system input
		// method is dismissed first.
		if(focused && !IS_KEYS_SHOW){
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
			ShowPlateNumberInputSilp();
		}else if(!focused && IS_KEYS_SHOW){
			HidePlateNumberInputSilp();
		}
	}

	/**
	 * 显示虚拟键盘
	 */
	public void ShowPlateNumberInputSilp(){
			// Slides the keys area up from one screen height below its place, over 300 ms;
			// fillAfter keeps it at the end position.
			TranslateAnimation translate = new TranslateAnimation(0f,0f,PlateNumberUtils.getScreenHeight((Activity)mContext),0f);
			translate.setDuration(300);
			translate.setFillAfter(true);
			keysarea.startAnimation(translate);
			translate.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// The fragment is added on the first show, or after a hide removed it, and is
					// otherwise only shown; the key callback is attached every time.
					transaction = fragmentManager.beginTransaction();
					if(plateNumberFragment==null){
						plateNumberFragment = new PlateNumberFragment();
						transaction.add(keysarea.getId(),plateNumberFragment);
					}else{
						transaction.show(plateNumberFragment);
					}
					plateNumberFragment.setItemClick(myItemClick);
					transaction.commit();
					IS_KEYS_SHOW = true;
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) {
					
					// Example: if the keys area top is at y=800 and the field's y plus layout
					// height is 900, AFTER_Y = 800 − 900 − 5 = −105, so the info area moves up 105
					// px. There is no shift when the field ends at or above the keypad top.
					int yA = (int) keysarea.getY();
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
					int yB = (int)getY()+lp.height;
					if(yB>yA){
						AFTER_Y = yA-yB-MARGIN_TOP;
						infoAnimation(AFTER_Y,true);
					}
				}
			});
	}

	/**
	 * 车牌自适应
	 * @param Y
	 * @param isshow
	 */
	private void infoAnimation(int Y,Boolean isshow){
		// When showing, the info area animates from 0 to Y; when hiding, it animates from the
		// stored AFTER_Y to Y, which the hide path passes as 0.
		int START_Y = 0;
		if(!isshow){
			START_Y = AFTER_Y;
		}
		TranslateAnimation translate = new TranslateAnimation(0f,0f,START_Y,Y);
		translate.setDuration(200);
		translate.setFillAfter(true);
		infoarea.startAnimation(translate);
		translate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				if(isshow){
					IS_ROLL=true;
				}
			}
		});
	}
	
	/**
	 * 隐藏虚拟键盘
	 */
	public void HidePlateNumberInputSilp(){
		TranslateAnimation translate = new TranslateAnimation(0f,0f,0f,PlateNumberUtils.getScreenHeight((Activity)mContext));
		translate.setDuration(300);
		translate.setFillAfter(true);
		keysarea.startAnimation(translate);
		translate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The flag is cleared at the start, so myItemClick ignores key presses during the
				// slide-out.
				IS_KEYS_SHOW = false;
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The fragment is removed and the reference cleared, so the next show adds a new
				// fragment instance.
				transaction = fragmentManager.beginTransaction();
				if(plateNumberFragment!=null){
					transaction.remove(plateNumberFragment);
					transaction.commit();
					plateNumberFragment = null;
				}
				// The info area is only moved back if the show path actually shifted it.
				if(IS_ROLL){
					IS_ROLL = false;
					infoAnimation(0,false);
				}
			}
		});
	}
	
	public boolean GetKeysStatus(){
		return this.IS_KEYS_SHOW;
	}

	/**
	 * 键盘中各个按钮的点击及长按处理
	 */
	private IKeysInputClick myItemClick = new IKeysInputClick() {
		@Override
		public void KeysInputClick(View v,boolean isLongClick) {
			// Presses that arrive while the keypad is marked hidden are ignored.
			if(IS_KEYS_SHOW){
				int index;
				Editable et = PlateNumberInput.this.getText();
				// Compares exact class names, so a subclass of KeyButton would fall into the
				// control-button branch.
				if(v.getClass().getName().equals(KeyButton.class.getName())){
					String value = ((KeyButton) v).getText().toString();
					index = PlateNumberInput.this.getSelectionStart();
					et.insert(index, value);
					// Example: text "AB", cursor at 1, key "C". The insert gives "ACB", and 1 is
					// not equal to 3, so the cursor moves to 2, just after the new character.
					if(index==et.toString().length()){
						index = et.length();
					}else{
						index +=value.length();
					}
					PlateNumberInput.this.setSelection(index);
				}else{
					switch (v.getId()) {
						case R.id.btncancle:
							HidePlateNumberInputSilp();
							break;
						case R.id.btndelete:
							// A long press clears all the text. A short press removes the
							// character before the cursor, and does nothing on empty text or with
							// the cursor at the start.
							if(isLongClick){
								et.clear();
							}else{
								if(et.toString().equals("")){
									break;
								}
								index = PlateNumberInput.this.getSelectionStart();
								if (index != 0) {
									et.delete(index - 1, index);
								}
							}
							break;
					}
				}
			}
		}
	};
	
}
