/*
 * Shows a custom plate-number keypad with three key pages, held in includeprovinceshortname,
 * includenumbletters and includearmy. Each key press is forwarded to the IKeysInputClick given to
 * setItemClick. onCreateView inflates the layout and wires the change, delete and cancel buttons
 * plus every KeyButton under the keypad root to this fragment. changeKeys moves to the next page
 * on each change press. setItemClick must be called before any key is pressed, because onClick and
 * the delete long press call the callback without a null check.
 */
package com.welratia.cardiydealer.common.ui.defineviews;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welratia.cardiydealer.R;

import java.util.List;

public class PlateNumberFragment extends Fragment implements View.OnClickListener {

	/**
	 * Exactly one of these three flags is true at a time; they record which key page is visible,
	 * starting with includeprovinceshortname.
	 */
	private boolean SHOW_SHORT = true;
	private boolean SHOW_LETTER = false;
	private boolean SHOW_EXTRA = false;
	private IKeysInputClick myItemClick;

	private LinearLayout layoutplatenumber, includeprovinceshortname,
			includenumbletters, includearmy;
	private Button btnchange, btndelete, btncancle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainlayout = inflater.inflate(R.layout.key_platenumber, container,
				false);
		layoutplatenumber = (LinearLayout) mainlayout
				.findViewById(R.id.layoutplatenumber);
		includeprovinceshortname = (LinearLayout) mainlayout
				.findViewById(R.id.includeprovinceshortname);
		includenumbletters = (LinearLayout) mainlayout
				.findViewById(R.id.includenumbletters);
		includearmy = (LinearLayout) mainlayout.findViewById(R.id.includearmy);
		btnchange = (Button) mainlayout.findViewById(R.id.btnchange);
		btndelete = (Button) mainlayout.findViewById(R.id.btndelete);
		btncancle = (Button) mainlayout.findViewById(R.id.btncancle);
		btnchange.setOnClickListener(this);
		btndelete.setOnClickListener(this);
		btncancle.setOnClickListener(this);

		//删除键长按
		btndelete.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				myItemClick.KeysInputClick(v, true);//long click
				// Returning false leaves the long press unconsumed, so releasing the button may
				// also trigger onClick.
				return false;
			}
		});

		setkeysclick();
		return mainlayout;
	}

	/**
	 * 设置键盘Button事件
	 */
	private void setkeysclick() {
		// Every KeyButton collected from the keypad root gets this fragment as click listener, so
		// onClick receives the key presses as well as the three control buttons.
		List<KeyButton> mlist = PlateNumberUtils.getAllChildViews(layoutplatenumber);
		for (int i = 0; i < mlist.size(); i++) {
			KeyButton mb = mlist.get(i);
			mb.setOnClickListener(this);
		}
	}

	public void setItemClick(IKeysInputClick myclick) {
		this.myItemClick = myclick;
	}

	@Override
	public void onClick(View v) {
		// Only the change button is handled here; cancel and all other keys reach the callback as
		// short clicks.
		if (v.getId() == R.id.btnchange) {
			this.changeKeys();
		} else if(v.getId()== R.id.btncancle){
			this.myItemClick.KeysInputClick(v, false);//short click
		}else {
			this.myItemClick.KeysInputClick(v, false);//short click
		}
	}

	/**
	 * 更换键盘
	 */
	private void changeKeys() {
		// Cycles the pages first, second, third, then back to the first. Each step hides the
		// current page, shows the next, moves the flag and sets the change button's label from a
		// string resource.
		if (SHOW_SHORT) {
			includeprovinceshortname.setVisibility(View.GONE);
			includenumbletters.setVisibility(View.VISIBLE);
			SHOW_LETTER = true;
			SHOW_SHORT = false;
			btnchange.setText(getResources().getString(R.string.number_shortname));
		} else if (SHOW_LETTER) {
			includenumbletters.setVisibility(View.GONE);
			includearmy.setVisibility(View.VISIBLE);
			SHOW_EXTRA = true;
			SHOW_LETTER = false;
			btnchange.setText(getResources().getString(R.string.army_shortname));
		} else if (SHOW_EXTRA) {
			includearmy.setVisibility(View.GONE);
			includeprovinceshortname.setVisibility(View.VISIBLE);
			SHOW_SHORT = true;
			SHOW_EXTRA = false;
			btnchange.setText(getResources().getString(R.string.province_shortname));
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
