/*
 * Renders notification events as list rows, picking a layout and filling it according to each
 * event's action string. getView reads the event at a position and casts it to the model subclass
 * that matches its action. It then inflates a fresh layout, fills in the name, avatar and text,
 * and attaches click listeners built from the adapter and the entry. Avatar handling is the same
 * in every branch that shows one: a remote rounded image when an avatar name exists, otherwise a
 * rounded copy of the bundled default. createEventView builds the generic row shared by the sys
 * and bulletin actions, and setEvents swaps the backing list and refreshes the list.
 */
package com.obmero.babyshow.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.NotificationEssay;
import com.obmero.babyshow.model.NotificationEvent;
import com.obmero.babyshow.model.NotificationFollowInvitation;
import com.obmero.babyshow.model.NotificationLikeEvent;
import com.obmero.babyshow.model.NotificationResponse;
import com.obmero.babyshow.model.NotificationThread;
import com.obmero.babyshow.model.NotificationTopic;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.TimerUtils;
import com.obmero.babyshow.utils.UIUtils;

import java.text.MessageFormat;
import java.util.List;

public class NotificationListAdapter extends BaseAdapter {
	/**
	 * Raw list of NotificationEvent instances. getView casts each entry to a subclass chosen by
	 * its action, so an entry whose runtime type does not match its action fails that cast.
	 */
	private List events;
	Context context;
	AbstractActivity activity;
	public NotificationListAdapter(List events, Context context) {
		super();
		this.events = events;
		this.context = context;
		// The context must be an AbstractActivity; any other Context throws ClassCastException
		// here. The activity supplies the image worker used for every remote avatar.
		this.activity = ((AbstractActivity)context);
		// The worker's loading placeholder is the same default avatar that the blank-name branches
		// decode, so a row shows that picture while a remote avatar loads.
		activity.getImageWorker().setLoadingImage(R.drawable.avatar_default_24);
	}
	
    /**
     * Builds the generic row used for the sys and bulletin actions: the info text, the user's name
     * and avatar, and separate listeners on the name, the icon and the whole row. getUser() is
     * read without a null check; both callers catch any exception and fall back to an empty row.
     */
    private View createEventView(final NotificationEvent notificationEvent) {
		View view = null;
		// With a null parent, the root element's layout width and height attributes are not
		// applied. The ListView gives the row default layout parameters when it adds it.
		view = LayoutInflater.from(context).inflate(R.layout.notification_list_item, null);
		((TextView)view.findViewById(R.id.notification_info)).setText(notificationEvent.getInfo());
		
		TextView name = (TextView)view.findViewById(R.id.notification_name);
		name.setText(notificationEvent.getUser().getName());
		name.setOnClickListener(new NotificationEventAuthorProfileClickListener(this, notificationEvent));
		
		ImageView icon = (ImageView)view.findViewById(R.id.notification_icon);
		String avatarName = notificationEvent.getUser().getAvatar();
		// A non-blank avatar name is turned into a remote URL and loaded with rounded corners. A
		// blank or null name falls back to the bundled default, decoded and rounded immediately so
		// both paths look alike.
		if(StringUtils.isNotBlank(avatarName)){
			String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarName);
			activity.getImageWorker().loadRoundCornerImage(avatarUrl, icon);
		}else{
			Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_default_24);
			Bitmap bmp = ImageUtils.getRoundedCornerBitmap(defaultBmp);
			icon.setImageBitmap(bmp);
		}
		icon.setOnClickListener(new NotificationEventUserProfileClickListener(this, notificationEvent));
		view.setOnClickListener(new NotificationEventPosterProfileClickListener(this, notificationEvent));
		return view;
	}

	// Shows a dialog with a multi-line text input for the given position
	static void showInputDialog(NotificationListAdapter adapter, int position) {
		EditText input = new EditText(adapter.activity);
		// Four visible lines with the text anchored at the top, so typing starts at the upper edge
		// of the box rather than vertically centred.
		input.setGravity(Gravity.TOP);
		input.setLines(4);
		// Full width and a fixed height of 120 pixels. RadioGroup.LayoutParams is a
		// LinearLayout.LayoutParams subclass, so only width and height are set here.
		input.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 120));
		// The positive button's listener receives the adapter, the input box and the position,
		// giving it the typed text and the row it belongs to. The button labels are inline
		// literals, not string resources.
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity).setTitle(adapter.activity.getString(R.string.input_verify_info_notice))
				.setPositiveButton("\u786e\u5b9a", new ApplyFollowDialogListener(adapter, input, position));
		builder.setNegativeButton("\u53d6\u6d88", new DismissClickListener());
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setView(input);
		builder.create().show();
		// The keyboard task is scheduled after show(), with 100 as the delay passed to TimerUtils.
		TimerUtils.runTask(new ShowKeyboardRunnable(adapter), 100);
	}

	@Override
	public int getCount() {
		// Delegates to the backing list, so the count follows any mutation of that list or its
		// replacement through setEvents.
		return events.size();
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports 0. BaseAdapter's hasStableIds() defaults to false, so the list
		// does not rely on these ids.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: every call inflates a new layout. view stays null until a
		// branch assigns it.
		View view = null;
		final NotificationEvent notificationEvent = (NotificationEvent)events.get(position);
		// A blank or null action yields an empty View. This also keeps the equals calls below from
		// running on a null action.
		if(StringUtils.isBlank(notificationEvent.getAction()))
			return new View(context);
		// Both reply actions share one layout. This branch and follow_apply have no try/catch, so
		// a failed cast or a null user here propagates out of getView; later branches turn such
		// exceptions into an empty row.
		if(notificationEvent.getAction().equals("reply") || notificationEvent.getAction().equals("replyofreply")){
			 final NotificationResponse entry = (NotificationResponse)events.get(position);
			 view = LayoutInflater.from(context).inflate(R.layout.notification_list_response, null);
			 TextView name = (TextView)view.findViewById(R.id.notification_name);
			 name.setText(entry.getUser().getName());
			 name.setOnClickListener(new NotificationUserClickListener(this, entry));
			 
			 ImageView icon = (ImageView)view.findViewById(R.id.notification_icon);
			 String avatarName = entry.getUser().getAvatar();
			if(StringUtils.isNotBlank(avatarName)){
					String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarName);
					activity.getImageWorker().loadRoundCornerImage(avatarUrl, icon);
			}else{
					Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_default_24);
					Bitmap bmp = ImageUtils.getRoundedCornerBitmap(defaultBmp);
					icon.setImageBitmap(bmp);
			}
			icon.setOnClickListener(new ResponseAuthorIntentListener(this, entry));

			final TextView resumeView = (TextView)view.findViewById(R.id.notification_resume);
		
			// A blank post description becomes " ..." before formatting. For example, with
			// postDesc null, MessageFormat receives the post type text as {0} and " ..." as {1}.
			String resume = entry.getPostDesc();
			if(StringUtils.isBlank(resume)){
				resume = " ...";
			}
			// response_hint is used as a MessageFormat pattern, with argument 0 the post type text
			// and argument 1 the description. The formatted string is handed to
			// UIUtils.setEmotionText.
			String format = context.getString(R.string.response_hint);
			UIUtils.setEmotionText(resumeView, MessageFormat.format(format, entry.getPostTypeText(), resume));
			// The click target for the post is the link_wrapper container, not the resume text
			// itself.
			view.findViewById(R.id.link_wrapper).setOnClickListener(new ResponsePostOpenListener(this, entry));
			
			TextView description = (TextView)view.findViewById(R.id.notification_description);
			// The comment gets no placeholder, unlike the description above. MessageFormat prints
			// a null argument as the text null.
			String descriptionStr = entry.getComment();
			format = context.getString(R.string.comment);
			UIUtils.setEmotionText(description, MessageFormat.format(format, descriptionStr));
		}else if(notificationEvent.getAction().equals("follow_apply")){
			 final NotificationFollowInvitation entry = (NotificationFollowInvitation)events.get(position);
			 view = LayoutInflater.from(context).inflate(R.layout.notification_list_invitation, null);
			 // The button panel and the tip text view are captured here and passed, together with
			 // the entry, to each of the three button listeners below.
			 final View panel = view.findViewById(R.id.notification_btn_panel);
			 final TextView msg_tips = (TextView)view.findViewById(R.id.notification_msg_tip);
			 TextView name = (TextView)view.findViewById(R.id.notification_name);
			 name.setText(entry.getUser().getName());
			 name.setOnClickListener(new InvitationAuthorListener(this, entry));
			 
			 ImageView icon = (ImageView)view.findViewById(R.id.notification_icon);
			 String avatarName = entry.getUser().getAvatar();
				if(StringUtils.isNotBlank(avatarName)){
					String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarName);
					activity.getImageWorker().loadRoundCornerImage(avatarUrl, icon);
				}else{
					Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_default_24);
					Bitmap bmp = ImageUtils.getRoundedCornerBitmap(defaultBmp);
					icon.setImageBitmap(bmp);
				}
				icon.setOnClickListener(new InvitationAuthorPageListener(this, entry));
			  
			 
			 TextView description = (TextView)view.findViewById(R.id.invitation_description);
			 String descriptionStr = entry.getDescription();
			 // A blank description shows " .." here, two dots, whereas the reply branch uses
			 // three.
			 if(StringUtils.isBlank(descriptionStr)){
				 descriptionStr = " ..";
			 }
			 description.setText(descriptionStr);
			 
			 TextView createTime = (TextView)view.findViewById(R.id.notification_create_time);
			 String createTimeStr = entry.getCreateTime();
			 // The create time string is shown exactly as the entry holds it, without any date
			 // formatting.
			 createTime.setText(createTimeStr);
			 final Button btn_accecpt = (Button)view.findViewById(R.id.notification_btn_apply_accept);
			 final Button btn_deny = (Button)view.findViewById(R.id.notification_btn_apply_deny);
			 final Button btn_ignore = (Button)view.findViewById(R.id.notification_btn_apply_ignore);
			 btn_accecpt.setOnClickListener(new InvitationAcceptListener(this, entry, panel, msg_tips));
			 btn_deny.setOnClickListener(new AcceptInvitationClickListener(this, entry, panel, msg_tips));
			 btn_ignore.setOnClickListener(new BanInvitationClickListener(this, entry, panel, msg_tips));
			
		}else if(notificationEvent.getAction().equals("follow")){
			// From here on, each branch catches any Exception, prints it and sets view to null. A
			// bad entry then becomes an empty row at the end of getView instead of failing the
			// whole list.
			try {
				 // follow uses the base NotificationEvent without a cast, so an entry of any
				 // subclass works in this branch.
				 final NotificationEvent user = notificationEvent;
				 view = LayoutInflater.from(context).inflate(R.layout.notification_list_follow, null);
				 TextView name = (TextView)view.findViewById(R.id.notification_name);
				 name.setText(user.getUser().getName());
				 name.setOnClickListener(new NotificationEventMemberProfileClickListener(this, user));
				 final ImageView icon = (ImageView)view.findViewById(R.id.notification_icon);
				 String avatarName = user.getUser().getAvatar();
				 if(StringUtils.isNotBlank(avatarName)){
						String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarName);
						activity.getImageWorker().loadRoundCornerImage(avatarUrl, icon);
				 }else{
						Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_default_24);
						Bitmap bmp = ImageUtils.getRoundedCornerBitmap(defaultBmp);
						icon.setImageBitmap(bmp);
				 }
			     // The icon gets the same listener class as the name; the whole row gets a
			     // different one below.
			     icon.setOnClickListener(new NotificationEventMemberProfileClickListener(this,user));     
				 
				 view.setOnClickListener(new NotificationEventActorProfileClickListener(this, user));
			} catch (Exception e) {
				e.printStackTrace();
				view = null;
			}
		}else if(notificationEvent.getAction().equals("follow_apply_success")){
			try {
				// Reuses the generic notification_list_item layout but fills it here rather than
				// through createEventView, with its own listener classes and without setting the
				// info text.
				view = LayoutInflater.from(context).inflate(R.layout.notification_list_item, null);
				final NotificationEvent sysMessage = notificationEvent;
				TextView name = (TextView)view.findViewById(R.id.notification_name);
				name.setText(sysMessage.getUser().getName());
				name.setOnClickListener(new NotificationHostPageClickListener(this, sysMessage));
				 
				ImageView icon = (ImageView)view.findViewById(R.id.notification_icon);
				String avatarName = sysMessage.getUser().getAvatar();
				if(StringUtils.isNotBlank(avatarName)){
					String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarName);
					activity.getImageWorker().loadRoundCornerImage(avatarUrl, icon);
				}else{
					Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_default_24);
					Bitmap bmp = ImageUtils.getRoundedCornerBitmap(defaultBmp);
					icon.setImageBitmap(bmp);
				}
				icon.setOnClickListener(new NotificationEventProfileClickListener(this, sysMessage));
				 
				view.setOnClickListener(new NotificationEventSenderProfileClickListener(this, sysMessage));
			} catch (Exception e) {
				e.printStackTrace();
				view = null;
			}
		}else if(notificationEvent.getAction().equals("sys")){
            try {
				// sys and bulletin rows are built identically, both through createEventView.
				view = createEventView(notificationEvent);
			} catch (Exception e) {
				e.printStackTrace();
				view = null;
			}
		}else if(notificationEvent.getAction().equals("essay_comment")){
			try {
				// The cast to NotificationEssay sits inside the try, so an entry of another type
				// becomes an empty row.
				final NotificationEssay essay = (NotificationEssay)events.get(position);
				view = LayoutInflater.from(context).inflate(R.layout.notification_list_essay_comment, null);
				TextView name = (TextView)view.findViewById(R.id.notification_name);
				name.setText(essay.getUser().getName());
				name.setOnClickListener(new NotificationEssayProfileClickListener(this, essay));
				 
				ImageView icon = (ImageView)view.findViewById(R.id.notification_icon);
				String avatarName = essay.getUser().getAvatar();
				if(StringUtils.isNotBlank(avatarName)){
						String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarName);
						activity.getImageWorker().loadRoundCornerImage(avatarUrl, icon);
				}else{
						Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_default_24);
						Bitmap bmp = ImageUtils.getRoundedCornerBitmap(defaultBmp);
						icon.setImageBitmap(bmp);
				}
				icon.setOnClickListener(new NotificationEssayAuthorProfileClickListener(this, essay));
				 
				TextView description = (TextView)view.findViewById(R.id.notification_description);
				// The comment string resource is used as a pattern whose argument 0 is the essay
				// comment.
				UIUtils.setEmotionText(description, MessageFormat.format(context.getString(R.string.comment),essay.getComment()));
				// Only the comment text opens the essay; in this branch the row itself gets no
				// click listener.
				description.setOnClickListener(new NotificationEssaySubjectOpenClickListener(this, essay));
				
			} catch (Exception e) {
				e.printStackTrace();
				view = null;
			}
		}else if(notificationEvent.getAction().equals("essay_comment_reply")){
			try {
				final NotificationEssay essay = (NotificationEssay)events.get(position);
				// Same shape as essay_comment, but with its own layout and a different listener
				// class on each click target.
				view = LayoutInflater.from(context).inflate(R.layout.notification_list_essay_comment_reply, null);
				TextView name = (TextView)view.findViewById(R.id.notification_name);
				name.setText(essay.getUser().getName());
				name.setOnClickListener(new NotificationEssayUserProfileClickListener(this, essay));
				 
				ImageView icon = (ImageView)view.findViewById(R.id.notification_icon);
				String avatarName = essay.getUser().getAvatar();
				if(StringUtils.isNotBlank(avatarName)){
					String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarName);
					activity.getImageWorker().loadRoundCornerImage(avatarUrl, icon);
				}else{
					Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_default_24);
					Bitmap bmp = ImageUtils.getRoundedCornerBitmap(defaultBmp);
					icon.setImageBitmap(bmp);
				}
				icon.setOnClickListener(new NotificationEssayMemberProfileClickListener(this, essay));
				 
			
				TextView description = (TextView)view.findViewById(R.id.notification_description);
				UIUtils.setEmotionText(description, MessageFormat.format(context.getString(R.string.comment),essay.getComment()));
				description.setOnClickListener(new NotificationEssaySubjectDetailClickListener(this, essay));
				
			} catch (Exception e) {
				e.printStackTrace();
				view = null;
			}
		}else if(notificationEvent.getAction().equals("bulletin")){
			try {
				view = createEventView(notificationEvent);
			} catch (Exception e) {
				e.printStackTrace();
				view = null;
			}
		}else if(notificationEvent.getAction().equals("topic_post_reply")){
			try {
				// Topic replies fill the same name, icon and comment slots as the essay branches,
				// using their own layout and listeners.
				final NotificationTopic topic = (NotificationTopic)events.get(position);
				view = LayoutInflater.from(context).inflate(R.layout.notification_list_topic_reply, null);
				TextView name = (TextView)view.findViewById(R.id.notification_name);
				name.setText(topic.getUser().getName());
				name.setOnClickListener(new NotificationTopicProfileClickListener(this, topic));

				ImageView icon = (ImageView)view.findViewById(R.id.notification_icon);
				String avatarName = topic.getUser().getAvatar();
				if(StringUtils.isNotBlank(avatarName)){
					String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarName);
					activity.getImageWorker().loadRoundCornerImage(avatarUrl, icon);
				}else{
					Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_default_24);
					Bitmap bmp = ImageUtils.getRoundedCornerBitmap(defaultBmp);
					icon.setImageBitmap(bmp);
				}
				icon.setOnClickListener(new NotificationTopicAuthorProfileClickListener(this, topic));


				TextView description = (TextView)view.findViewById(R.id.notification_description);
				UIUtils.setEmotionText(description, MessageFormat.format(context.getString(R.string.comment),topic.getComment()));
				description.setOnClickListener(new NotificationTopicWebviewClickListener(this, topic));
			
			}catch(Exception e){
				e.printStackTrace();
				view = null;
			}
		}else if(notificationEvent.getAction().equals("topic_post_reply_of_reply")){
			try {
				final NotificationTopic topic = (NotificationTopic)events.get(position);
				// Identical in shape to topic_post_reply apart from the layout and the listener
				// classes.
				view = LayoutInflater.from(context).inflate(R.layout.notification_list_topic_reply_of_reply, null);
				TextView name = (TextView)view.findViewById(R.id.notification_name);
				name.setText(topic.getUser().getName());
				name.setOnClickListener(new NotificationTopicUserProfileClickListener(this, topic));

				ImageView icon = (ImageView)view.findViewById(R.id.notification_icon);
				String avatarName = topic.getUser().getAvatar();
				if(StringUtils.isNotBlank(avatarName)){
					String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarName);
					activity.getImageWorker().loadRoundCornerImage(avatarUrl, icon);
				}else{
					Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_default_24);
					Bitmap bmp = ImageUtils.getRoundedCornerBitmap(defaultBmp);
					icon.setImageBitmap(bmp);
				}
				icon.setOnClickListener(new NotificationTopicMemberProfileClickListener(this, topic));

				TextView description = (TextView)view.findViewById(R.id.notification_description);
				UIUtils.setEmotionText(description, MessageFormat.format(context.getString(R.string.comment),topic.getComment()));
				description.setOnClickListener(new NotificationTopicWebDetailClickListener(this, topic));
			}catch(Exception e){
				e.printStackTrace();
				view = null;
			}
		}else if(notificationEvent.getAction().equals("like_post")){
			try {
				// Like rows show getNameStr() rather than a user's name and load no avatar. The
				// icon keeps whatever the layout defines and only gets a click listener.
				final NotificationLikeEvent likeEvent = (NotificationLikeEvent)events.get(position);
				view = LayoutInflater.from(context).inflate(R.layout.notification_list_like, null);
				
				TextView name = (TextView)view.findViewById(R.id.notification_name);
				name.setText(likeEvent.getNameStr());
				ImageView icon = (ImageView)view.findViewById(R.id.notification_icon);
				icon.setOnClickListener(new NotificationLikeEventResourceClickListener(this, likeEvent));
				 
				// The whole row gets a listener built from the like event; the name text gets
				// none.
				view.setOnClickListener(new NotificationLikeEventLikedUsersClickListener(this, likeEvent));
			} catch (Exception e) {
				e.printStackTrace();
				view = null;
			}
		}else if(notificationEvent.getAction().equals("thread_reply")){ //主题回复
			try {
				// Thread replies attach two listeners for opening the post: one on the comment
				// text and one on link_wrapper.
				final NotificationThread thread = (NotificationThread)events.get(position);
				view = LayoutInflater.from(context).inflate(R.layout.notification_list_thread_reply, null);
				TextView name = (TextView)view.findViewById(R.id.notification_name);
				name.setText(thread.getUser().getName());
				name.setOnClickListener(new ThreadAuthorClickListener(this, thread));

				ImageView icon = (ImageView)view.findViewById(R.id.notification_icon);
				String avatarName = thread.getUser().getAvatar();
				if(StringUtils.isNotBlank(avatarName)){
					String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarName);
					activity.getImageWorker().loadRoundCornerImage(avatarUrl, icon);
				}else{
					Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_default_24);
					Bitmap bmp = ImageUtils.getRoundedCornerBitmap(defaultBmp);
					icon.setImageBitmap(bmp);
				}
				icon.setOnClickListener(new ThreadAuthorAvatarListener(this, thread));

				TextView description = (TextView)view.findViewById(R.id.notification_description);
				UIUtils.setEmotionText(description, MessageFormat.format(context.getString(R.string.comment),thread.getComment()));
				description.setOnClickListener(new ThreadPostOpenListener(this, thread));
				view.findViewById(R.id.link_wrapper).setOnClickListener(new ThreadPostOpenCheckedListener(this, thread));
			} catch (Exception e) {
				e.printStackTrace();
				view = null;
			}
		}else if("thread_reply_of_reply".equals(notificationEvent.getAction())){
			try {
				final NotificationThread thread = (NotificationThread)events.get(position);
				view = LayoutInflater.from(context).inflate(R.layout.notification_list_thread_reply_of_reply, null);
				TextView name = (TextView)view.findViewById(R.id.notification_name);
				name.setText(thread.getUser().getName());
				name.setOnClickListener(new ThreadAuthorNameListener(this, thread));

				ImageView icon = (ImageView)view.findViewById(R.id.notification_icon);
				String avatarName = thread.getUser().getAvatar();
				if(StringUtils.isNotBlank(avatarName)){
					String avatarUrl = RemoteConfig.getConstructRemoteAvatarUrl(avatarName);
					activity.getImageWorker().loadRoundCornerImage(avatarUrl, icon);
				}else{
					Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_default_24);
					Bitmap bmp = ImageUtils.getRoundedCornerBitmap(defaultBmp);
					icon.setImageBitmap(bmp);
				}
				icon.setOnClickListener(new ThreadAuthorPageListener(this, thread));

				TextView description = (TextView)view.findViewById(R.id.notification_description);
				UIUtils.setEmotionText(description, MessageFormat.format(context.getString(R.string.comment),thread.getComment()));
				description.setOnClickListener(new ThreadPostOpenLoginListener(this, thread));
				view.findViewById(R.id.link_wrapper).setOnClickListener(new ThreadPostOpenNetworkListener(this, thread));
				
			} catch (Exception e) {
				e.printStackTrace();
				view = null;
			}
		}
		// An unlisted action, or a branch that caught an exception, ends here with an empty View,
		// so getView never returns null.
		return view != null ? view : new View(context);
	}

	
	public void setEvents(List events) {
		// The new list reference is stored as given, not copied. notifyDataSetChanged makes the
		// list rebuild its rows from it.
		this.events = events;
		notifyDataSetChanged();
	}
	
}
