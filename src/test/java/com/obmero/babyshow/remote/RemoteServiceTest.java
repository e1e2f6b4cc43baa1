/*
 * Robolectric tests call RemoteService directly against the local test server. They check the
 * CallResult values, the models RemoteJsonParser makes from the replies, and what sync writes to
 * the local store. Each test starts the server first. Most register a user through TestServer, and
 * switching users means logging in with RemoteService.login and passing the result to
 * TestServer.login. One test stops the service to check how calls behave with no server.
 */
package com.obmero.babyshow.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.Global;
import com.obmero.babyshow.TestServer;
import com.obmero.babyshow.constants.EventType;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dto.ResourcePagedQuery;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.NotificationEvent;
import com.obmero.babyshow.model.NotificationFollowInvitation;
import com.obmero.babyshow.model.NotificationLikeEvent;
import com.obmero.babyshow.model.NotificationResponse;
import com.obmero.babyshow.model.PhotoResource;
import com.obmero.babyshow.model.PostExtraInfo;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;

import example.service.ServiceStandIn;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {

	@Before
	public void startServer() throws Exception {
		TestServer.start();
	}

	@Test
	public void registersWithPhoneAndCodeLogsInAndLoadsTheProfile() {
		// The validation request returns a regId. TestServer.smsCode reads the code the server
		// sent to that phone.
		CallResult validation = RemoteService.sendValidationReuqest("13800000001");
		int regId = Integer.parseInt(validation.getString("regId"));
		String code = TestServer.smsCode("13800000001");
		// Picks a code that always differs from the real one: "000000", or "111111" when the real
		// code is "000000".
		CallResult wrongCode = RemoteService.validate(regId, code.equals("000000") ? "111111" : "000000");
		assertFalse(wrongCode.isSuccess());
		assertEquals("101", wrongCode.getErrorCode());
		assertEquals("验证码不正确", wrongCode.getErrorMsg());

		Baby baby = new Baby();
		baby.setName("小明");
		baby.setGender(1);
		baby.setBirthday("2013-05-01 10:00");
		CallResult registered = RemoteService.registerV2("小明妈", "北京", "北京", Arrays.asList(baby), regId,
				"13800000001", "secret1", code, "", "");
		assertTrue(registered.isSuccess());
		assertEquals("13800000001", registered.getString("phone"));

		CallResult wrongPassword = RemoteService.login("13800000001", "secret2");
		assertFalse(wrongPassword.isSuccess());
		assertEquals("手机号或密码错误", wrongPassword.getErrorMsg());
		CallResult login = RemoteService.login("13800000001", "secret1");
		// Login returns the same user id that registration gave.
		assertEquals(registered.getString("userId"), login.getString("userId"));
		TestServer.login(login);

		int userId = Integer.parseInt(login.getString("userId"));
		// prepareMyUserProfile fills the MyUserProfile instance read next.
		assertTrue(RemoteService.prepareMyUserProfile(userId).isSuccess());
		UserProfile me = MyUserProfile.getInstance();
		assertEquals("小明妈", me.getName());
		assertEquals("北京", me.getLocCity());
		assertEquals("小明", ((Baby) me.getBabyList().get(0)).getName());
		// The raw profile reply from getUserProfile is turned into a profile by queryUserProfile.
		assertEquals("小明妈", RemoteService.queryUserProfile(RemoteService.getUserProfile(userId)).getName());
	}

	@Test
	public void anExpiredSessionIsRenewedOnceWithTheUserCode() {
		int userId = TestServer.register("13800000002", "乐乐爸");
		// A stale session id is replaced during a call that still succeeds, so the session was
		// renewed.
		Global.setSessionId("stale");
		assertTrue(RemoteService.getUserProfileV2(userId).isSuccess());
		assertNotEquals("stale", Global.getSessionId());

		// With an unknown user code, renewal fails and the result reports an expired session.
		Config.setUserCode("unknown");
		Global.setSessionId("stale");
		CallResult expired = RemoteService.getUserProfileV2(userId);
		assertFalse(expired.isSuccess());
		assertTrue(expired.isSessionExpired());
	}

	@Test
	public void withNoServerReachableCallsFailWithoutAMessage() throws Exception {
		// Stops the service so no server answers the calls below.
		ServiceStandIn.stop();
		CallResult login = RemoteService.login("13800000003", "secret1");
		assertFalse(login.isSuccess());
		assertEquals("", login.getErrorMsg());
		assertNull(RemoteService.getPrintStatistic());
		File file = File.createTempFile("download", ".jpg");
		assertFalse(RemoteService.downloadFile("http://file.service.example/a.jpg", file));
	}

	@Test
	public void postsCommentsLikesAndFollowsComeBackAsModelsAndNotifications() throws Exception {
		int author = TestServer.register("13800000004", "作者");
		// The fields of a photo post; the reply carries the new post's id.
		Map form = new HashMap();
		form.put("app", 1);
		form.put("makeTime", "2014-03-02 10:00:00");
		form.put("type", "photo");
		form.put("content", new JSONObject("{\"text\":\"第一次吃饭\",\"photo\":\"qbox://abc.jpg\"}"));
		form.put("tags", "");
		form.put("babies", new JSONArray());
		form.put("ext", new JSONObject());
		int postId = Integer.parseInt(RemoteService.createOrUpdateResourceV2(form, "").getString("id"));

		// The second registered user does the following, commenting and liking below.
		TestServer.register("13800000005", "粉丝");
		assertTrue(RemoteService.follow(author).isSuccess());
		assertTrue(RemoteService.sendComment(postId, "好可爱").isSuccess());
		assertTrue(RemoteService.like(postId).isSuccess());
		// A second like of the same post fails.
		assertFalse(RemoteService.like(postId).isSuccess());
		// Extra infos come back as a map keyed by post id.
		PostExtraInfo info = (PostExtraInfo) RemoteJsonParser.extractExtraInfosMap(
				RemoteService.getPostExtraInfo(Arrays.asList(postId))).get(postId);
		assertEquals(1, info.getCommentCount());
		assertEquals(1, info.getLikeCount());
		assertTrue(info.isLiked());
		List posts = RemoteJsonParser.parseResources(RemoteService.getPagedResource(new ResourcePagedQuery(10, 0, author)));
		PhotoResource photo = (PhotoResource) posts.get(0);
		assertEquals("第一次吃饭", photo.getDesc());
		assertEquals(String.valueOf(postId), photo.getRemoteId());

		TestServer.login(RemoteService.login("13800000004", "secret1"));
		// Back as the author, there are three new system messages, one each for the follow, the
		// comment and the like.
		assertEquals(3, RemoteService.getNewMessageCount().get("new_sys_message_count"));
		List events = RemoteService.queryMessages(RemoteService.getMessages());
		// Messages come back in this order: like, comment, follow, then a bulletin.
		assertEquals("粉丝 ", ((NotificationLikeEvent) events.get(0)).getNameStr());
		NotificationResponse reply = (NotificationResponse) events.get(1);
		assertEquals("好可爱", reply.getComment());
		assertEquals("照片", reply.getPostTypeText());
		assertEquals("follow", ((NotificationEvent) events.get(2)).getAction());
		assertEquals("bulletin", ((NotificationEvent) events.get(3)).getAction());
		// Once the messages have been fetched, the new count reads 0.
		assertEquals(0, RemoteService.getNewMessageCount().get("new_sys_message_count"));
	}

	@Test
	public void followRequestsGoThroughWhenTheUserOnlyAcceptsVerifiedFollowers() {
		int shy = TestServer.register("13800000007", "害羞");
		// After this, plain follows of this user are refused.
		assertTrue(RemoteService.modifyFollowRule(Integer.parseInt(RemoteConfig.FOLLOW_RULE_VERIFY_ONLY), null, null).isSuccess());
		int fan = TestServer.register("13800000008", "粉丝二");
		CallResult refused = RemoteService.follow(shy);
		// The refused follow carries the rule's value as its error code.
		assertEquals(RemoteConfig.FOLLOW_RULE_VERIFY_ONLY, refused.getErrorCode());
		// The application carries a message, the applicant's id and the target's id.
		assertTrue(RemoteService.applyToFollow("我是粉丝", String.valueOf(fan), String.valueOf(shy)).isSuccess());

		TestServer.login(RemoteService.login("13800000007", "secret1"));
		NotificationFollowInvitation invitation = (NotificationFollowInvitation) RemoteJsonParser
				.queryFollowInvitations(RemoteService.getFollowMeInvitation()).get(0);
		assertEquals("我是粉丝", invitation.getDescription());
		assertEquals(fan, invitation.getUser().getUserId());
		// Accepting the invitation adds one follower and leaves no pending invitation.
		assertTrue(RemoteService.dealFollowInvitation(String.valueOf(invitation.getApplyId()), "agree").isSuccess());
		JSONArray followers = (JSONArray) RemoteService.getFollow(shy).get("follower");
		assertEquals(1, followers.length());
		assertTrue(RemoteJsonParser.queryFollowInvitations(RemoteService.getFollowMeInvitation()).isEmpty());
	}

	@Test
	public void babyRecordsAndStatusesAreStoredAndSyncedBack() {
		TestServer.register("13800000009", "妈妈");
		Baby baby = new Baby();
		baby.setName("豆豆");
		baby.setBirthday("2013-05-01 10:00");
		String babyId = RemoteService.createBaby(baby).getString("id");
		List records = RemoteJsonParser.parseMemorabilias(RemoteService.activateBabyMemorabilia(babyId));
		// Activating records gives four system records. The first is dated the birthday's day at
		// midnight: birthday "2013-05-01 10:00" gives "2013-05-01 00:00:00".
		assertEquals(4, records.size());
		assertEquals("2013-05-01 00:00:00", ((Memorabilia) records.get(0)).getDoTime());
		assertEquals(EventType.sys, ((Memorabilia) records.get(0)).getType());
		assertTrue(RemoteService.createMemorabilia("2013-09-01 00:00:00", "第一次翻身", babyId).isSuccess());
		// The record added by hand makes five.
		assertEquals(5, RemoteJsonParser.parseMemorabilias(RemoteService.getBabyMemorabilia(babyId)).size());

		String statusId = RemoteService.createBabyStatus("1", "2013-06-01 00:00:00", "62.5", babyId).getString("id");
		// syncMessageFromServer copies the new status into the local status DAO. After the delete,
		// a second sync removes it.
		RemoteService.syncMessageFromServer();
		assertEquals("62.5", DaoLocator.getBabyStatusDao().findByStatusId(statusId).getValue());
		assertTrue(RemoteService.deleteBabyStatus(statusId).isSuccess());
		RemoteService.syncMessageFromServer();
		assertNull(DaoLocator.getBabyStatusDao().findByStatusId(statusId));
	}

	@Test
	public void uploadedFilesAreServedBackAndMapsArePictures() throws Exception {
		TestServer.register("13800000010", "上传");
		// 600 KiB of random bytes from a fixed seed, so each run uploads the same data.
		byte[] data = new byte[600 * 1024];
		new Random(1).nextBytes(data);
		File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v.mp4");
		Files.write(video.toPath(), data);
		File back = new File(RuntimeEnvironment.getApplication().getCacheDir(), "back");

		assertTrue(RemoteService.uploadFile2Qbox("photo", "k1.jpg", "", video.getPath(), "", new HashMap()));
		// Each upload route is checked by downloading the file from its URL and comparing it byte
		// for byte with what was sent.
		assertTrue(RemoteService.downloadFile("http://qbox.service.example/photo/k1.jpg", back));
		assertArrayEquals(data, Files.readAllBytes(back.toPath()));
		assertTrue(RemoteService.uploadRTBP("video", "v1.mp4", video.getPath()));
		assertEquals("", Config.getRTBPToken(video.getPath()));
		assertTrue(RemoteService.downloadFile("http://file.service.example/v1.mp4", back));
		assertArrayEquals(data, Files.readAllBytes(back.toPath()));
		// The uri returned by uploadFile is appended to the file URL to fetch the file back.
		String uri = RemoteService.uploadFile(video.getPath(), "bbface").getString("uri");
		assertTrue(RemoteService.downloadFile("http://api2.service.example/file/" + uri, back));
		assertArrayEquals(data, Files.readAllBytes(back.toPath()));

		InputStream map = RemoteService.getStaticMap(116.4, 39.9, 200, 100);
		byte[] head = new byte[4];
		assertEquals(4, map.read(head));
		// The static map stream must start with the PNG signature.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, head);
		map.close();
	}

	@Test
	public void systemConfigAndPlacesAreParsed() {
		// The counts match the ads, square entries and topics the test server returns.
		assertEquals(2, RemoteJsonParser.parseAds(RemoteService.getSysConfigAds()).size());
		assertEquals(3, RemoteJsonParser.parseSquareEntryConfig(RemoteService.getSquareEntriesConfig()).size());
		assertEquals(4, RemoteJsonParser.parseTopic(RemoteService.getAllTopic()).size());
		assertEquals("2", RemoteService.getApkVersion().getString("version"));
		List places = RemoteService.searchLocation(39.94, 116.34, "动物园");
		// searchLocation returns Address objects; the first one's first address line names the
		// place.
		assertEquals("北京动物园", ((android.location.Address) places.get(0)).getAddressLine(0));
		assertNotNull(RemoteService.getLocation(31.2, 121.4).get(0));
	}
}
