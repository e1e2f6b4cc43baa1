/*
 * Home screen for a logged-in family: it shows the chosen baby's name, age and avatar, hosts a
 * two-page ViewPager of recording actions with a row of dot indicators, and surfaces daily notes
 * and pending prompts. onCreate0 builds the pages, wires the listeners and makes sure the shared
 * MyUserProfile singleton holds data, from cache or from a PrepareProfileTask. loadBabyInfo reads
 * that profile into the header and into Config's chosen baby and member, and onResume re-runs it
 * on every return. onResume then shows the member picker if loadBabyInfo flagged one, refreshes
 * the status tip, and builds today's memorabilia note.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.CaptureVideoActivity;
import com.obmero.babyshow.adapter.ViewPageAdapter;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.Member;
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.storage.StorageManager;
import com.obmero.babyshow.utils.DateUtils;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private ViewPager viewPager;
	private ViewPageAdapter pageAdapter;
	/**
	 * Holds the inflated page views in order; index i is page i of the pager and matches indicator
	 * i.
	 */
	private List pageViews;  
	private ImageView[] indicators;
	private int currentIndex;
	/**
	 * Fixed at 2 because onCreate0 inflates exactly two pages; initIndicators also reads this many
	 * children from the indicator layout.
	 */
	private int pageCount = 2;
	UserProfile userProfile = MyUserProfile.getInstance();
	private String[] memberNames;
	/**
	 * Parallel to memberNames: entry i of each comes from member i of the family list, so the
	 * choice dialog's index can map back to a Member.
	 */
	Member[] members;
	private ImageView babyAvatarView;
	private TextView babyNameView;
	private TextView babyAgeView;
	private View babySwitchView;

	private String photoPath;

	int lastBabyIndex;

	// 0 - no member choice needed
	// 1 - member choice dialog pending
	// 2 - member choice dialog shown
	private int memberPromptState = 0;

	TextView statusTipView;

	View eventNoteView;

	private View expFlagView;
	/**
	 * The switch control is driven by the list size, and the header by getBabyCount(). With one
	 * baby, that baby becomes the chosen one. With several, the stored choice is kept and only an
	 * empty one falls back to the first baby. With zero babies the header is left untouched.
	 * Member handling mirrors this: a single member is chosen outright, while several only arm the
	 * picker, which onResume shows.
	 */
	final void loadBabyInfo() {
		int babyCount;
		List babyList = MyUserProfile.getInstance().getBabyList();
		babyCount = babyList.size();
		if (babyCount > 1) {
			babySwitchView.setVisibility(View.VISIBLE);
			babySwitchView.setOnClickListener(new BabyCycleClickListener(this, babyCount, babyList));
		} else {
			babySwitchView.setVisibility(View.INVISIBLE);
		}

		babyCount = userProfile.getBabyCount();

		if(babyCount == 1) {
			Baby baby = (Baby) userProfile.getBabyList().get(0);
			showBaby(baby);
			Config.setChoosedBabyId(String.valueOf(baby.getId()) );
		}

		if(babyCount > 1) {
			String currentBabyId = Config.getChoosedBabyId();
			if(StringUtils.isBlank(currentBabyId)) {
				Baby baby = (Baby) userProfile.getBabyList().get(0);
				showBaby(baby);
				Config.setChoosedBabyId(String.valueOf(baby.getId()));
			} else {
				// Integer.valueOf throws NumberFormatException if the stored id is not numeric.
				showBaby(userProfile.getBabyById(Integer.valueOf(currentBabyId)));
			}
			lastBabyIndex = babyCount - 1;
		}
		int memberCount = userProfile.getFamily().getMemberCount();
		if(1 == memberCount) {
			Config.setChoosedMemberName(((Member) userProfile.getFamily().getMemberList().get(0)).getCall());
		} else if (1 < memberCount) {
			List<Member> memberList = userProfile.getFamily().getMemberList();
			int size = memberList.size();
			// Rebuilt on each call because onResume runs this method again, and the family list
			// may have changed.
			if(members != null) members = null;
			members = new Member[size];
			members = memberList.toArray(members);

			memberNames = new String[size];
			for(int i = 0; i < size; i++) {
				// Labels join the call and the name with a full-width colon, so call "X" and name
				// "Y" give "X：Y".
				memberNames[i] = memberList.get(i).getCall() + "：" + memberList.get(i).getName();
			}

			if(StringUtils.isBlank(Config.getChoosedMemberName())) {
				// Only a state of 0 moves to 1, so a picker already shown (state 2) is not raised
				// again on later resumes.
				if(memberPromptState == 0) {
					memberPromptState = 1;
				}
			} 
		}
	}

	/**
	 * Flips exactly two dots: the old one is re-enabled and the new one disabled to mark it
	 * current. Out-of-range or repeat positions are ignored. With pageCount 2 and currentIndex 0,
	 * position 1 enables dot 0 and disables dot 1, while position 2 does nothing.
	 */
	private void updateIndicator(int position) {
		if (position < 0 || position > pageCount - 1 || currentIndex == position) {  
			return;  
		} 

		indicators[currentIndex].setEnabled(true);
		indicators[position].setEnabled(false);  

		currentIndex = position;
	}

	@Override  
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override  
	public void onPageScrollStateChanged(int state) {

	}

	@Override  
	public void onPageSelected(int position) {
		updateIndicator(position);
	}

	/**
	 * Request code 10 is what onActivityResult matches to refresh the header after the profile
	 * screen returns OK.
	 */
	void gotoBabyProfile(int babyId) {
		Intent intent = new Intent();
		intent.setClass(this, BabyProfileActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("babyId", babyId);
		bundle.putBoolean("hideDelete", true);
		intent.putExtras(bundle);
		startActivityForResult(intent, 10);
	}

	/**
	 * The age text comes from the birthday. A remote avatar goes through the image worker with a
	 * listener, while a missing one falls back to the bundled default portrait, rounded here so
	 * both paths look alike.
	 */
	void showBaby(Baby baby) {
		String name  = baby.getName();
		babyNameView.setText(name);

		String ageDesc = DateUtils.getAgeDesc(baby.getBirthdayDate());

		babyAgeView.setText(ageDesc);

		String remoteAvatar = baby.getRemoteAvatar();


		if(StringUtils.isNotBlank(remoteAvatar)) {
			String url = RemoteConfig.getConstructRemoteBabyAvatarUrl(remoteAvatar);
			getImageWorker().loadImage(url, babyAvatarView,new RoundedCornerRecordListener());
		} else {
			Bitmap photoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_portrait);  
			Bitmap modifyBitmap = ImageUtils.getRoundedCornerBitmap(photoBitmap);
			babyAvatarView.setImageBitmap(modifyBitmap);
		}

	}

	void gotoNewPost(int resourceType) {
		Intent intent = new Intent();
		intent.putExtra("ResourceType", resourceType);
		intent.setClass(this, NewPostActivity.class);
		startActivity(intent);
	}

	void gotoAddBabyStatus() {
		Intent intent = new Intent();
		intent.setClass(this, AddBabyStatusActivity.class);
		startActivity(intent);
	}

	@Override  
	public void onClick(View v) {
		// The tag is the dot's page index, set in initIndicators; the cast fails for any view
		// without an Integer tag.
		int position = (Integer)v.getTag();
		if (position >= 0 && position < pageCount) {
			// The pager's own onPageSelected also calls updateIndicator, so the call below then
			// returns early because currentIndex already equals position.
			viewPager.setCurrentItem(position);  
		}
		updateIndicator(position);
	}

	final void startCompleteUserInfo() {
		Intent intent = new Intent();
		intent.setClass(this, CompleteUserInfoActivity.class);
		startActivity(intent);
	}

	/**
	 * Assumes the bottom_view layout has at least pageCount ImageView children in page order. All
	 * dots start enabled and dot 0 is then disabled to mark the first page.
	 */
	private void initIndicators() {
		LinearLayout indicatorLayout = (LinearLayout)findViewById(R.id.bottom_view);

		indicators = new ImageView[pageCount];  
		for (int i = 0; i < pageCount; i++) {  
			indicators[i] = (ImageView) indicatorLayout.getChildAt(i);  
			indicators[i].setEnabled(true);  
			indicators[i].setOnClickListener(this);  
			indicators[i].setTag(i);  
		}

		currentIndex = 0;
		indicators[currentIndex].setEnabled(false); 
	}


	@Override
	protected final View getBackView() {
		return findViewById(R.id.discover_back_view);
	}

	@Override
	protected final View getNoticeCountView() {
		return findViewById(R.id.setting_notice_count_view);
	}

	public void captureVideo() {
		String state = Environment.getExternalStorageState(); 
		// Video capture needs mounted external storage; otherwise only a long toast is shown.
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "没有SD卡", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, CaptureVideoActivity.class);
			startActivity(intent);
		}

	}

	@Override
	protected final View getAdsNoticeView() {
		return findViewById(R.id.owner_notice_view);
	}

	public void gotoMemorabiliaActivity(View view, String babyId) {
		Intent intent = new Intent();
		intent.putExtra("babyId",babyId);
		intent.setClass(this, MemorabiliaActivity.class);
		startActivity(intent);
	}

	@Override
	public void initTag() {
		this.tagName = "RecordActivity";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results are handled, and only code 10 from gotoBabyProfile; the header is
		// redrawn from the stored baby id because that screen may have edited the baby.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 10:
				String currentBabyId = Config.getChoosedBabyId();
				if(StringUtils.isNotBlank(currentBabyId)) {
					showBaby(userProfile.getBabyById(Integer.valueOf(currentBabyId)));
				}
				break;
			}
		} 
	}

	@Override
	public void onCreate0(Bundle savedInstanceState) {

		// Restores the value written by onSaveInstanceState, which stores it only when it is
		// non-blank.
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photo_path");
		}
		
		this.setContentView(R.layout.main_activity);

		getImageWorker().setLoadingImage(R.drawable.default_portrait);
		
		statusTipView = (TextView)this.findViewById(R.id.emotion_face_view);

		eventNoteView = this.findViewById(R.id.event_note_view);

		babyAvatarView = (ImageView)this.findViewById(R.id.baby_avatar_view);
		babyAvatarView.setOnClickListener(new RecordBabyClickListener(this));
		babyNameView = (TextView)this.findViewById(R.id.baby_name_view);
		babyAgeView = (TextView)this.findViewById(R.id.baby_age_view);
		babySwitchView = this.findViewById(R.id.right_menu_view);
		View titleFlagView = this.findViewById(R.id.title_flag_view);

		expFlagView = this.findViewById(R.id.exp_flag_view);
		expFlagView.setOnClickListener(new PhoneValidationClickListener(this));

		pageViews = new ArrayList();  
		LayoutInflater inflater=getLayoutInflater();  

		View view=inflater.inflate(R.layout.mode_one_page, null);
		View moreView = view.findViewById(R.id.more_menu_view);
		moreView.setOnClickListener(new ModeThreeClickListener(this));

		View recordVideoView = view.findViewById(R.id.member_video_record);
		recordVideoView.setOnClickListener(new ModeOneClickListener(this));
		// Calling setOnClickListener again replaces the listener just set, so on low storage the
		// tap leads to the low-space handler instead.
		if(StorageManager.isLowVolume()) {
			recordVideoView.setOnClickListener(new LowSpaceToastClickListener(this));
		}

		View liveVideoView = view.findViewById(R.id.baby_live_show);
		liveVideoView.setOnClickListener(new CaptureVideoClickListener2(this));
		if(StorageManager.isLowVolume()) {
			liveVideoView.setOnClickListener(new LowSpaceFeatureClickListener(this));
		}
		pageViews.add(view);  

		View view2=inflater.inflate(R.layout.mode_two_page, null);

		View registerView = view2.findViewById(R.id.event_record_action);
		registerView.setOnClickListener(new RecordActionClickListener(this));

		pageViews.add(view2);  

		pageAdapter = new ViewPageAdapter(pageViews);  

		viewPager=(ViewPager) findViewById(R.id.viewpager);  

		viewPager.setAdapter(pageAdapter);  
		viewPager.setOnPageChangeListener(this);  

		initIndicators();

		if(Config.isLogin()) {
			// The default argument is evaluated even when the extra is present, so a non-numeric
			// stored user id throws here.
			int userId = getIntent().getIntExtra("userId", Integer.parseInt(Config.getUserId()));
			if(!userProfile.isDataReady()) {
				// This local shadows the field; the line after it reads this.userProfile to check
				// whether the singleton became ready.
				UserProfile userProfile = CacheService.getUserProfile(userId);
				if(userProfile != null && MyUserProfile.getInstance().setData(userProfile)) {
					MyUserProfile.getInstance().setDataReady(true);
				}
				// The network fetch runs only if the cache could not fill the profile; the dialog
				// is passed to the task, presumably for it to dismiss.
				if(NetworkUtils.hasConnection()
						&& !this.userProfile.isDataReady()) {
					ProgressDialog progressDialog = new ProgressDialog(this);
					progressDialog.setTitle("请稍候");
					progressDialog.setMessage("正在获取用户数据...");
					progressDialog.show();
					PrepareProfileTask profileTask = new PrepareProfileTask(this,userId,progressDialog);
					profileTask.execute();
				}
			} else {
				if(NetworkUtils.hasConnection()) {
					// A blank location on an already loaded profile sends the user to complete
					// their details, but only when online.
					if(StringUtils.isBlank(userProfile.getLocProvAndCity())) {
						DebugUtils.print("completeProfile","2");
						startCompleteUserInfo();
					}
				}
			}

			// Runs even while PrepareProfileTask is still loading; onResume calls it again
			// afterwards.
			loadBabyInfo();
		}

		boolean needShowSuccessTip = this.getIntent().getBooleanExtra("needShowSuccessTip", false);

		if(needShowSuccessTip) {
			this.showCustomDialog(this.getResources().getString(R.string.invite_link_generation_title), this.getResources().getString(R.string.invite_link_generation_message));
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The flag view is shown only for logged-in users with the exp flag, and gone otherwise,
		// so it takes no layout space.
		if(Config.isLogin() && Config.getExpUserFlag()) {
			this.expFlagView.setVisibility(View.VISIBLE);

		} else {
			this.expFlagView.setVisibility(View.GONE);
		}

		if(! Config.isLogin()) {
			statusTipView.setText(this.getString(R.string.default_emotion_tip));
		} else {

			loadBabyInfo();

			// Moving to state 2 before showing keeps a later resume from opening a second dialog;
			// item 0 starts selected.
			if(memberPromptState == 1) {
				memberPromptState = 2;
				AlertDialog.Builder builder = new AlertDialog.Builder(this);   
				builder.setTitle(R.string.member_name_pick_dialog_prompt);
				builder.setSingleChoiceItems(memberNames, 0,new MemberChoiceListener(this));
				builder.show();
			}


			// The cached tip is shown at once and StatusTipTask refreshes it when online; a blank
			// tip clears any old text.
			String lastStatusTip = Config.getLastStatusTip();
			if(StringUtils.isNotBlank(lastStatusTip)) {
				statusTipView.setText(lastStatusTip);
			} else {
				statusTipView.setText("");
			}


			if(NetworkUtils.hasConnection()) {
				StatusTipTask statusTipTask = new StatusTipTask(this);
				statusTipTask.execute();
			}

			Date now = new Date();
			String today = DateUtils.getFormmattedDate(now);
			List memorabilias = DaoLocator.getMemorabiliaDao().listMemorabiliasInDate();


			// The note is hidden for the rest of the day once the stored last-note day equals
			// today's formatted date.
			boolean noteRead = today.equals(Config.getLastEventNoteDay());

			if(memorabilias != null && memorabilias.size() > 0 && !noteRead) {
				String babyId = null;
				statusTipView.setVisibility(View.INVISIBLE);
				eventNoteView.setVisibility(View.VISIBLE);

				TextView noteView = (TextView)this.findViewById(R.id.event_note_view1);
				noteView.setMovementMethod(ScrollingMovementMethod.getInstance());

				String templ = null;

				int num = memorabilias.size();

				// One event names its baby and title. Several events give only the count. getMonth
				// is zero-based, so March gives 2 + 1 = 3, and getDay gives 0 for Sunday to 6 for
				// Saturday.
				if(1 == num) {
					Memorabilia oneMemory = (Memorabilia)memorabilias.get(0);
					String eventTitle = oneMemory.getEvent();
					babyId = oneMemory.getBabyId();;
					// Parses the memorabilia's baby id and reads that baby's name, which throws if
					// the id is not numeric; a baby missing from the profile gives an empty name.
					Baby baby = userProfile.getBabyById(Integer.valueOf(babyId));
					String babyName = null != baby ? baby.getName() : "";
					templ = this.getString(R.string.event_note_tmpl_one_event);
					templ = MessageFormat.format(templ, now.getMonth() + 1, now.getDate() , DateUtils.getWeekdayPresentation(now.getDay()), babyName, eventTitle);
				} else {
					templ = this.getString(R.string.event_note_tmpl_more_events);
					templ = MessageFormat.format(templ, now.getMonth() + 1, now.getDate() , DateUtils.getWeekdayPresentation(now.getDay()), num);
				}

				noteView.setText(templ);

				View notShowToday = this.findViewById(R.id.not_show_today_flag);
				notShowToday.setOnClickListener(new HideNoteClickListener(this));

				View eventNote = this.findViewById(R.id.event_note);
				// babyId stays null when there are several events, so the listener gets null in
				// that case.
				eventNote.setOnClickListener(new MemorabiliaClickListener2(this,babyId));
			}

			List openFriends = CacheService.getOpenFriendsCache(userProfile.getId());

			// Cleared right after launching, so the same open friends list opens
			// OpenFriendsActivity only once.
			if(openFriends != null && openFriends.size() != 0) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("openFriends", (Serializable)openFriends);
				intent.putExtras(bundle);
				intent.setClass(this, OpenFriendsActivity.class);
				startActivity(intent);
				CacheService.clearOpenFriends(userProfile.getId());
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		if (StringUtils.isNotBlank(photoPath)) {
			state.putString("photo_path", photoPath);
		}
	}
}
