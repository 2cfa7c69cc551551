/*
 * Loads a program feed and a teaser feed for a region, turns them into player and list models, and
 * hands them to two listeners. A program fetch writes region and duration to the default
 * preferences. It then makes sure an anonymous account exists by creating a user whose email is
 * built from a random id kept in a private preference file. After that it requests the feed on an
 * io thread and shares the single response between a video branch and a news-list branch, and both
 * report on the main thread. The video branch builds chapters, overlays, ads, the teaser span and
 * voice-over windows from the feed items, while the list branch filters and maps the same items.
 * Teaser fetches take a shorter path with no account step, region and duration are re-read from
 * preferences whenever they are needed, and every failure goes to both listeners.
 */
package com.dortevan.reutersplayer.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dortevan.reutersplayer.R;
import com.dortevan.reutersplayer.ad.AdImpressionUrlBuilder;
import com.dortevan.reutersplayer.ad.Advertisement;
import com.dortevan.reutersplayer.ad.VASTParser;
import com.dortevan.reutersplayer.data.Chapter;
import com.dortevan.reutersplayer.data.ChapterList;
import com.dortevan.reutersplayer.data.DurationSettings;
import com.dortevan.reutersplayer.data.RegionSettings;
import com.dortevan.reutersplayer.data.ReutersNowListItem;
import com.dortevan.reutersplayer.data.ReutersNowParameters;
import com.dortevan.reutersplayer.data.ReutersNowResponse;
import com.dortevan.reutersplayer.data.StoryInfo;
import com.dortevan.reutersplayer.data.TeasersResponse;
import com.dortevan.reutersplayer.data.TeasersV2;
import com.dortevan.reutersplayer.data.TimelineDescriptorItem;
import com.dortevan.reutersplayer.data.TimelineDescriptorItem.Type;
import com.dortevan.reutersplayer.framework.api.AuthenticationApi;
import com.dortevan.reutersplayer.framework.api.ReutersNowProgramApi;
import com.dortevan.reutersplayer.framework.api.TeasersApi;
import com.dortevan.reutersplayer.framework.api.dto.CommaSeparatedString;
import com.dortevan.reutersplayer.interfaces.CoreProgramModule;
import com.dortevan.reutersplayer.model.request.UserCreateRequest;
import com.dortevan.reutersplayer.player.ReutersNowVideo;
import com.dortevan.reutersplayer.player.VoiceOverType;
import com.dortevan.reutersplayer.player.overlay.OverlayTimeline;
import com.dortevan.reutersplayer.utils.FluentIterable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.Duration;
import org.nexage.sourcekit.vast.model.TRACKING_EVENTS_TYPE;
import org.nexage.sourcekit.vast.model.VASTModel;
import org.nexage.sourcekit.vast.model.VideoClicks;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

/**
 * Core implementation for fetching program related data e.g. Reuters Now, Teaser data
 */
@Singleton
public class CoreProgramModuleImpl implements RegionSettings, DurationSettings, CoreProgramModule {

    private final TeasersApi teasersApi;

    private final ReutersNowProgramApi reutersNowProgramApi;

    private final AuthenticationApi authenticationApi;

    private final VASTParser vastParser;

    private final AdImpressionUrlBuilder adImpressionUrlBuilder;

    /**
     * Receives video, news-list, invalidation and error callbacks; while it is null, results are
     * dropped.
     */
    private OnReutersNowListener onReutersNowListener;

    /**
     * Receives teaser lists and errors; it also hears about program errors, because reportError
     * notifies both listeners.
     */
    private OnTeaserUpdateListener onTeaserUpdateListener;

    private final Context context;

    // Id of the anonymous user created at the authentication service
    private long userId;
    /**
     * Last region read from or written to preferences; setRegion compares against it to skip
     * redundant writes, and getRegion overwrites it on each call.
     */
    private String region;
    private int duration;
    /**
     * Taken from the most recently downloaded feed and copied into every StoryInfo built
     * afterwards; it is written on the io thread inside getReutersNow.
     */
    private String personalizationType;

    /**
     * Private preference file holding only the random id behind the anonymous email, kept apart
     * from the default preferences used for region and duration.
     */
    private static final String PREFS_ANONYMOUS_USER = "anonymous_user_pref";
    private static final String PREF_ANONYMOUS_USER_ID = "anonymous_user_id";

    // Constructor for CoreProgramModuleImpl
    @Inject
    public CoreProgramModuleImpl(Context context,
            ReutersNowProgramApi reutersNowProgramApi,
            AuthenticationApi authenticationApi,
            TeasersApi teasersApi,
            VASTParser vastParser,
            AdImpressionUrlBuilder adImpressionUrlBuilder) {

        // Only stores the collaborators; nothing is read from preferences and no request starts
        // until a fetch method runs.
        this.reutersNowProgramApi = reutersNowProgramApi;
        this.teasersApi = teasersApi;
        this.context = context;
        this.vastParser = vastParser;
        this.adImpressionUrlBuilder = adImpressionUrlBuilder;
        this.authenticationApi = authenticationApi;
    }

    @Override
    public void setOnReutersNowListener(OnReutersNowListener onReutersNowListener) {
        this.onReutersNowListener = onReutersNowListener;
    }

    @Override
    public void setTeaserUpdateListener(OnTeaserUpdateListener onTeaserUpdateListener) {
        this.onTeaserUpdateListener = onTeaserUpdateListener;
    }

    /**
     * The region is stored first, but downloadTeasers uses the argument directly; an empty region
     * is not stored and ends in an IllegalArgumentException delivered through reportError.
     */
    @Override
    public void fetchTeaserStories(String region) {
        setRegion(region);
        downloadTeasers(region);
    }

    /**
     * Region and duration are written to preferences before the download because
     * getReutersNowParameters reads them back from there; the guid travels on as the story to
     * request.
     */
    @Override
    public void fetchProgram(String region,int duration,boolean isFromNewsNow,String guid) {
        setRegion(region);
        setDuration(duration);

        startNewDownLoad(guid);
    }

    /**
     * Leaves the stored duration as it is, so the request uses the saved value, or 15 when none
     * was saved.
     */
    @Override
    public void fetchProgram(String region,boolean isFromNewsNow,String guid) {
        setRegion(region);

        startNewDownLoad(guid);
    }

    /**
     * Passing a null guid makes downloadFeed choose the request without a story id.
     */
    @Override
    public void fetchProgram(String region,boolean isFromNewsNow) {
        setRegion(region);

        startNewDownLoad(null);
    }

    @Override
    public void setRegion(String region) {
        // update region settings.
        if (!TextUtils.isEmpty(region) && !region.equals(this.region)) {
            // Null, empty or unchanged regions skip the write; since this.region starts null, the
            // first non-empty region is always written, and apply() makes the value visible in
            // memory at once while persisting it in the background.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            sharedPreferences.edit()
                    .putString(context.getString(R.string.pref_location), region)
                    .apply();
            this.region = region;
        }
    }

    @Override
    public void setDuration(int duration) {
        // Written unconditionally, unlike setRegion; zero or negative values are stored as given.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(context.getString(R.string.pref_duration), duration)
                .apply();
        this.duration = duration;
    }

    @Override
    public int getDuration() {
        // Reads the stored value on every call and falls back to 15 when none is saved, refreshing
        // the cached field as a side effect.
        duration = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(context.getString(R.string.pref_duration),
                        15);
        return duration;
    }

    @Override
    public void initOnReutersNowListener(OnReutersNowListener onReutersNowListener) {
        // notifies the currently registered listener, not the given one
        if (this.onReutersNowListener != null) {
            this.onReutersNowListener.onFeedInvalidated();
        }
    }

    /**
     * A fresh UUID is generated on each call, but setAnonymousUserId stores it only when no id
     * exists yet, so the anonymous email stays the same across fetches and app launches.
     */
    private void startNewDownLoad(String guid){
        setAnonymousUserId(provideRandomUserId());

        loginAnonymousAndStoreUserId(guid);
    }

    private String provideRandomUserId() {
        return UUID.randomUUID().toString();
    }

    private void loginAnonymousAndStoreUserId(String guid) {
        // userId stays 0 until a create-user call succeeds in this instance, and after that every
        // fetch downloads directly; the id is held only in memory, so a new instance repeats
        // creation with the same stored email.
        if (userId > 0) {
            download(guid);
        }
        else {
            // The request runs on an io thread and results come back on the main thread, so userId
            // is assigned and download starts there. A null response, or one without a user, is
            // filtered out and the sequence just completes, so neither a download nor an error
            // callback follows.
            authenticationApi.createUser(new UserCreateRequest(getAnonymousUserEmail()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .filter(createUserResponse -> createUserResponse != null)
                    .map(createUserResponse -> createUserResponse.user)
                    .filter(user -> user != null)
                    .subscribe(user -> {
                                userId = user.id;
                                download(guid);
                            },
                            CoreProgramModuleImpl.this::reportError);
        }
    }

    private void download(String guid) {
        // publish() creates one shared upstream, so the feed request is made once for both
        // subscribers below instead of once per subscription.
        ConnectableObservable<ReutersNowV2> reutersNow = getReutersNow(guid)
                .subscribeOn(Schedulers.io())
                .publish();

        // The mapping runs on the io thread where the feed arrives; only the listener call moves
        // to the main thread.
        reutersNow.map(CoreProgramModuleImpl.this::getReutersNowVideo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(video -> {
                    if (onReutersNowListener != null) {
                        onReutersNowListener.onVideoReady(video);
                    }
                }, CoreProgramModuleImpl.this::reportError);

        // A feed failure also reaches this subscriber, so reportError runs once for each branch.
        reutersNow
                .map(CoreProgramModuleImpl.this::getReutersNowListItems)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listItems -> {
                    if (onReutersNowListener != null) {
                        onReutersNowListener.onNewsListReady(listItems);
                    }
                }, CoreProgramModuleImpl.this::reportError);

        // connect() has to come after both subscriptions, because a subscriber attached later
        // would miss the single emission.
        reutersNow.connect();
    }

    private Observable<ReutersNowV2> getReutersNow(final String guid) {

        // Null responses are dropped without an error, so both branches complete with no callback.
        return downloadFeed(getReutersNowParameters(guid))
                .filter(reutersNowV2Response -> reutersNowV2Response != null)
                .map(reutersNowResponse -> {
                    // Saving personalizationType here, before the feed is emitted, is what lets
                    // getStoryInfo in the video branch copy it for this same feed.
                    ReutersNowV2 feed = (ReutersNowV2) reutersNowResponse.entity;
                    personalizationType = feed.personalizationType;
                    return feed;
                });
    }

    private Observable<TeasersResponse> downTeaserFeed(String region) {
        if (TextUtils.isEmpty(region)) {
            // An empty region gives an error rather than a request.
            return Observable.error(new IllegalArgumentException("Region is empty"));
        } else {
            return teasersApi.getTeasersStories(region);
        }
    }

    private void downloadTeasers(String region) {
        // Uses the same shared-upstream pattern as download with a single subscriber; results and
        // errors are delivered on the main thread.
        ConnectableObservable<TeasersV2> teasersNow = getTeasersNow(region)
                .subscribeOn(Schedulers.io())
                .publish();

        teasersNow.map(CoreProgramModuleImpl.this::getTeasersListItems)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listItems -> {
                    if (onTeaserUpdateListener != null) {
                        onTeaserUpdateListener.onTeasersReady(listItems);
                    }
                }, CoreProgramModuleImpl.this::reportError);

        teasersNow.connect();
    }

    private Observable<TeasersV2> getTeasersNow(final String region) {

        return downTeaserFeed(region)
                .map(teasersResponse -> (TeasersV2) teasersResponse.entity);
    }

    private Observable<ReutersNowResponse> downloadFeed(ReutersNowParameters reutersNowParameters) {

        // The story-specific request is chosen only for a non-empty storyId; both variants send an
        // empty comma-separated list as the last argument.
        if (!TextUtils.isEmpty(reutersNowParameters.storyId)) {
            return reutersNowProgramApi.getReutersNow(
                    reutersNowParameters.userId,
                    reutersNowParameters.region,
                    reutersNowParameters.duration,
                    reutersNowParameters.storyId,
                    CommaSeparatedString.getCommaSeparatedString(Collections.emptyList()));
        } else {
            return reutersNowProgramApi.getReutersNow(
                    reutersNowParameters.userId,
                    reutersNowParameters.region,
                    reutersNowParameters.duration,
                    CommaSeparatedString.getCommaSeparatedString(Collections.emptyList()));
        }
    }

    private ReutersNowParameters getReutersNowParameters(final String guid) {

        // Region and duration come from preferences at call time, so the defaults "US" and 15
        // apply when nothing was stored; userId is whatever the account step left in the field.
        return new ReutersNowParameters(
                userId,
                getRegion(),
                getDuration(),
                guid
        );
    }

    private List<ReutersNowListItem> getReutersNowListItems(ReutersNowV2 feed) {
        // Items pass shouldIncludeInList before mapping, so getNewsListItem only ever sees
        // stories, intros, clips, closers and openers that are neither share nor breaking
        // editions.
        return FluentIterable.from(feed.items)
                .filter(item -> shouldIncludeInList(item.type, item.edition))
                .map(this::getNewsListItem)
                .toList();
    }

    private List<ReutersNowListItem> getTeasersListItems(TeasersV2 feed) {
        // Every teaser item is mapped, with no filtering by type.
        return FluentIterable.from(feed.items)
                .map(this::getTeasersItems)
                .toList();
    }

    private String getAnonymousUserId() {
        // Returns an empty string when no id has been stored; during a program fetch,
        // startNewDownLoad stores one before this is read.
        return context.getSharedPreferences(PREFS_ANONYMOUS_USER, Context.MODE_PRIVATE).getString(PREF_ANONYMOUS_USER_ID, "");
    }

    private String getAnonymousUserEmail() {

        // The email depends only on the stored id, so every create request from this install sends
        // the same email.
        return getAnonymousUserId() + "@anonymous.player.example";
    }

    private void setAnonymousUserId(String id) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREFS_ANONYMOUS_USER, Context.MODE_PRIVATE);
        // An existing id is never overwritten, which keeps the anonymous identity stable.
        if (!sharedPrefs.contains(PREF_ANONYMOUS_USER_ID)) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(PREF_ANONYMOUS_USER_ID, id);
            editor.apply();
        }
    }

    private void reportError(Throwable throwable) {

        // Both listeners are told about every error, whether it came from a program download or a
        // teaser download.
        if (onReutersNowListener != null) {
            onReutersNowListener.onError(throwable);
        }

        if (onTeaserUpdateListener != null) {
            onTeaserUpdateListener.onError(throwable);
        }

    }

    /**
     * Runs on the io thread for each shared feed emission and fills the video in stages: stream
     * URI, chapters, overlay timeline, ads, teaser span, asset ids, region and voice-over window.
     */
    private ReutersNowVideo getReutersNowVideo(ReutersNowV2 feed) {
        // get list of NS id's
        List<String> assetIds = FluentIterable.from(feed.items)
                .map(timelineDescriptorItem -> timelineDescriptorItem.parentNsId)
                .toList();

        // Keeps only STORY items, in feed order, and their positions later give StoryInfo.order
        // through getOrderOfTheAsset; non-stories are mapped to null and removed by the second
        // filter.
        List<TimelineDescriptorItem> stories =
                FluentIterable.from(feed.items).
                        filter(timelineDescriptorItem -> timelineDescriptorItem != null)
                        .map(timelineDescriptorItem -> {
                            if (timelineDescriptorItem.type == Type.STORY) {
                                return timelineDescriptorItem;
                            } else {
                                return null;
                            }
                        }).filter(timelineDescriptorItem -> timelineDescriptorItem != null)
                        .toList();

        ReutersNowVideo video = new ReutersNowVideo();

        // The loop does not stop at a match, so when there are several HLS stream resources the
        // last one sets videoUri; non-HLS streams are ignored.
        for (Resource resource : feed.resources) {
            if (resource instanceof VideoStreamResource) {
                VideoStreamResource streamResource =
                        (VideoStreamResource) resource;
                if (streamResource.protocol == Protocol.HLS) {
                    video.videoUri = Uri.parse(resource.uri);
                }
            }
        }

        video.duration = feed.duration;

        // create list of chapter with item of feed
        video.chapters = new ChapterList();
        for (TimelineDescriptorItem item : feed.items) {
            // One chapter is built per feed item, ads and buffers included.
            Chapter chapter = new Chapter();
            chapter.id = item.id;
            chapter.imageUri = findBigImageUri(item.resources);
            if (item.type == Type.OPENER) {
                // An opener's big image also becomes the video's opener image; with several
                // openers, the last one wins.
                video.openerImageUri = findBigImageUri(item.resources);
            }
            chapter.squareImageUri = findThumbnailSquareImageUri(item.resources);
            chapter.seoStoryUrl = findSeoUrl(item.resources);
            chapter.edition = item.edition;
            chapter.storyId = item.parentId;
            chapter.parentGUID = item.parentGUID;
            chapter.guid = item.guid;
            chapter.title = item.title;
            chapter.type = item.type;
            chapter.startTime = item.startTime;
            chapter.duration = item.duration;
            // The flags follow from the type: an AD chapter gets isNavigationEnabled false but
            // canNavigateTo true, while BUFFER and STORY2STORY chapters get no progress display
            // and no StoryInfo.
            chapter.showShare = isSharable(chapter.type);
            chapter.showWatermark = chapter.type == Type.STORY;
            chapter.isNavigationEnabled = chapter.type != Type.AD;
            chapter.canNavigateTo = chapter.type == Type.STORY || chapter.type == Type.OPENER|| chapter.type == Type.CLOSER  || chapter.type ==  Type.AD;
            chapter.showChapterProgress = chapter.type != Type.BUFFER && chapter.type != Type.STORY2STORY;
            chapter.isDeepLink = item.deepLinking;
            // firstAired stays null when the item has no date.
            chapter.firstAired = item.date != null ? item.date.updated : null;
            chapter.info =
                    chapter.type != Type.BUFFER && chapter.type != Type.STORY2STORY ? getStoryInfo(
                            item,
                            assetIds,
                            stories) : null;
            video.chapters.add(chapter);
        }
        // Chapters are built in feed order and then sorted by Chapter's own ordering, so their
        // final order can differ from feed.items.
        Collections.sort(video.chapters);

        // fill timeline with all overlays
        OverlayTimeline timeline = new OverlayTimeline();
        for (TimelineDescriptorItem item : feed.items) {
            for (TimelineDescriptorOverlay tdo : item.overlays) {
                // Teaser overlays span their whole item and story overlays start with the item but
                // use their own duration; interview overlays are shifted by their offset, so an
                // item at 40s with an offset of 5s places the interview at 45s.
                if (tdo instanceof TeaserOverlay) {
                    TeaserOverlay overlay = (TeaserOverlay) tdo;
                    timeline.addTeaser(item.startTime, item.duration, overlay.title, overlay.section);
                }
                if (tdo instanceof StoryOverlay) {
                    timeline.addStory(item.startTime, tdo.duration, tdo.title);
                }
                if (tdo instanceof InterviewOverlay) {
                    InterviewOverlay overlay = (InterviewOverlay) tdo;
                    timeline.addInterview(item.startTime.plus(overlay.offset), overlay.duration, overlay.title, overlay.description);
                }
            }
        }
        video.timeline = timeline;

        // fill all advertisements
        video.advertisements = getAdvertisements(feed.items);


        // find teaser region
        for (TimelineDescriptorItem item : feed.items) {
            // The teaser span runs from the earliest start to the latest end over all TEASER
            // items; for example, teasers at 10s for 5s and at 30s for 4s give 10s to 34s.
            if (item.type == Type.TEASER) {
                Duration startTime = item.startTime;
                if (video.teaserStart == null || video.teaserStart.isLongerThan(startTime)) {
                    video.teaserStart = startTime;
                }

                Duration endTime = startTime.plus(item.duration);

                if (video.teaserEnd == null || video.teaserEnd.isShorterThan(endTime)) {
                    video.teaserEnd = endTime;
                }

            }
        }

        video.assetIds = assetIds;

        // Read from preferences, so this is the region stored when the video was built.
        video.region = getRegion();

        //voiceOver
        for (TimelineDescriptorItem item : FluentIterable.from(feed.items)
                .filter(timelineDescriptorItem -> timelineDescriptorItem.type == Type.OPENER)) {
            // Each matching opener overwrites the window, so the last qualifying opener in feed
            // order decides; only MUSICOPENER adds the WELCOME type.
            if (TextUtils.equals(item.edition, "OPENERBRANDED")) {
                video.voiceOverStartTime = item.startTime;
                video.voiceOverEndTime = item.startTime.plus(item.duration);
                video.voiceOverTypes = Collections.singletonList(VoiceOverType.TIME);
            }
            if (TextUtils.equals(item.edition, "OPENERV3")) {
                video.voiceOverStartTime = item.startTime;
                video.voiceOverEndTime = item.startTime.plus(item.duration);
                video.voiceOverTypes = Collections.singletonList(VoiceOverType.TIME);
            }
            if (TextUtils.equals(item.edition, "MUSICOPENER")) {
                video.voiceOverStartTime = item.startTime;
                video.voiceOverEndTime = item.startTime.plus(item.duration);
                video.voiceOverTypes = Arrays.asList(VoiceOverType.TIME, VoiceOverType.WELCOME);
            }
        }

        return video;
    }

    private ReutersNowListItem getNewsListItem(TimelineDescriptorItem item) {
        ReutersNowListItem newsListItem = getReutersListItems(item);
        // Only OPENER and CLOSER get a fallback label when section is null; other types keep
        // whatever section the new item already had, since getReutersListItems does not set it.
        if (item.section == null) {
            if (item.type.equals(Type.OPENER)) {
                newsListItem.section = "OPENER";
            } else if (item.type.equals(Type.CLOSER)) {
                newsListItem.section = "CLOSER";
            }
        } else {
            newsListItem.section = item.section;
        }

        return newsListItem;
    }

    private ReutersNowListItem getReutersListItems(TimelineDescriptorItem item) {

        ReutersNowListItem reutersListItems = new ReutersNowListItem();
        reutersListItems.parentId = item.parentId;
        reutersListItems.id = item.id;
        reutersListItems.type = item.type;
        reutersListItems.parentGUID = item.parentGUID;
        reutersListItems.title = item.title;
        reutersListItems.description = item.description;
        reutersListItems.duration = item.duration;
        // Each URI lookup runs twice, once for the null test and once for the value, and a missing
        // image becomes an empty string rather than null.
        reutersListItems.imageUri = findThumbnailImageUri(item.resources) != null
                ? findThumbnailImageUri(item.resources).toString() :
                "";
        reutersListItems.bigImageUri = findBigImageUri(item.resources) != null
                ? findBigImageUri(item.resources).toString()
                : "";
        reutersListItems.isSharable = isSharable(item.type);
        reutersListItems.seoStoryUrl = findSeoUrl(item.resources);
        return reutersListItems;
    }

    private ReutersNowListItem getTeasersItems(TimelineDescriptorItem item) {

        // Fills fewer fields than getReutersListItems: no id, type, duration, share flag or SEO
        // URL.
        ReutersNowListItem teasersItems = new ReutersNowListItem();
        teasersItems.parentId = item.parentId;
        teasersItems.title = item.title;
        teasersItems.description = item.description;
        teasersItems.parentGUID = item.parentGUID;
        teasersItems.imageUri = findThumbnailImageUri(item.resources) != null
                ? findThumbnailImageUri(item.resources).toString() :
                "";
        teasersItems.bigImageUri = findBigImageUri(item.resources) != null
                ? findBigImageUri(item.resources).toString()
                : "";
        return teasersItems;
    }

    private Uri findThumbnailSquareImageUri(List<Resource> resources) {
        for (Resource resource : resources) {
            if (resource instanceof ImageResource) {
                ImageResource imageResource = (ImageResource) resource;
                if (imageResource.orientation == ImageResource.Orientation.SQUARE) {
                    // Returns the first SQUARE image with the THUMBNAIL dimension's string form
                    // appended to its uri, or null when there is none.
                    return Uri.parse(imageResource.uri + ImageResource.Dimension.THUMBNAIL);
                }
            }
        }
        return null;
    }

    private Uri findBigImageUri(List<Resource> resources) {
        // Only the first LANDSCAPE image is used; null comes back when there is none.
        for (Resource resource : resources) {
            if (resource instanceof ImageResource) {
                ImageResource imageResource = (ImageResource) resource;
                if (imageResource.orientation == ImageResource.Orientation.LANDSCAPE) {
                    // density is truncated to a whole factor before scaling
                    int density = (int) context.getResources().getDisplayMetrics().density;
                    // For example, a density of 2.75 truncates to 2 and gives 1280x720, while a
                    // density below 1, such as 0.75, truncates to 0 and gives width 0 and height
                    // 0.
                    int width = density * 640;
                    int height = density * 360;
                    // The suffix begins with '&', so it is appended directly to the uri as
                    // additional query parameters.
                    String dimensions = String.format(Locale.US, "&width=%d&height=%d", width, height);
                    return Uri.parse(imageResource.uri + dimensions);
                }
            }
        }
        return null;
    }

    private String findSeoUrl(List<Resource> resources) {
        for (Resource resource : resources) {
            if (resource instanceof UriResource) {
                UriResource uriResource = (UriResource) resource;
                // The uriType match ignores case, so "SEO" also qualifies, and the first such
                // resource wins.
                if (uriResource.uriType.equalsIgnoreCase("seo")) {
                    return resource.uri;
                }
            }
        }
        return null;
    }

    private Uri findThumbnailImageUri(List<Resource> resources) {
        for (Resource resource : resources) {
            if (resource instanceof ImageResource) {
                ImageResource imageResource = (ImageResource) resource;
                if (imageResource.orientation == ImageResource.Orientation.LANDSCAPE) {
                    // Uses the same landscape image as findBigImageUri, but with the fixed
                    // THUMBNAIL suffix instead of density-based dimensions.
                    return Uri.parse(imageResource.uri + ImageResource.Dimension.THUMBNAIL);
                }
            }
        }
        return null;
    }

    private static boolean shouldIncludeInList(TimelineDescriptorItem.Type type, String edition) {
        boolean isStory = type == TimelineDescriptorItem.Type.STORY;
        boolean isIntro = type == TimelineDescriptorItem.Type.INTRO;
        boolean isClip = type == TimelineDescriptorItem.Type.CLIP;
        boolean isCloser = type == TimelineDescriptorItem.Type.CLOSER;
        // TextUtils.equals accepts a null edition, so an opener with no edition is included, while
        // an OPENER whose edition is SHAREOPENER is excluded; any type other than the five tested
        // here is excluded.
        boolean isOpener = type == TimelineDescriptorItem.Type.OPENER && !TextUtils.equals(edition, "SHAREOPENER") && !TextUtils.equals(edition, "OPENERBREAKING");

        return isStory || isIntro || isClip || isCloser || isOpener;
    }

    private boolean isSharable(TimelineDescriptorItem.Type type) {
        // Only STORY items are shareable; this decides the share flag for both chapters and list
        // items.
        boolean isStory = type == TimelineDescriptorItem.Type.STORY;
        return isStory;
    }

    private List<Advertisement> getAdvertisements(Collection<TimelineDescriptorItem> input) {

        final List<Advertisement> advertisements = new ArrayList<>();
        // The list of every item's parentNsId is computed once, and the same list instance is
        // attached to each advertisement.
        List<String> assetIds = FluentIterable.from(input)
                .map(item -> item.parentNsId)
                .toList();
        for (final TimelineDescriptorItem item : input) {
            // Ads keep their feed order; items of other types are skipped.
            if (item.type == TimelineDescriptorItem.Type.AD) {
                Advertisement advertisement = new Advertisement();
                advertisement.assetId = item.id;
                advertisement.nameSpace = item.namespace;
                advertisement.startTime = item.startTime;
                advertisement.duration = item.duration;
                advertisement.assetIds = assetIds;

                // vast parsing
                if (item.vastTag != null) {
                    // When the parser returns null, the VAST fields are left unset on the
                    // advertisement and processing continues.
                    VASTModel model = vastParser.parse(item.vastTag);
                    if (model != null) {
                        advertisement.startImpressionUrls = model.getImpressions();
                        HashMap<TRACKING_EVENTS_TYPE, List<String>> trackingEventUrls = model.getTrackingUrls();

                        // A missing tracking map is replaced by an empty one, so trackingUrls is
                        // non-null whenever a model was parsed.
                        advertisement.trackingUrls = trackingEventUrls == null ?  new HashMap<TRACKING_EVENTS_TYPE, List<String>>(): trackingEventUrls;

                        VideoClicks clickThroughObject = model.getVideoClicks();
                        if (clickThroughObject != null) {
                            advertisement.clickThroughUrl = clickThroughObject.getClickThrough();
                            advertisement.clickThroughTracking = clickThroughObject.getClickTracking();
                        }
                    }
                }
                if (item.impressionUrl != null) {
                    // The builder gets a double-brace HashMap subclass, and viewpercent is always
                    // 100; viewsecs uses getStandardSeconds, which drops fractions, so 15.8s
                    // becomes 15.
                    advertisement.endImpressionUrls = Collections.singletonList(adImpressionUrlBuilder.build(item.impressionUrl, new HashMap<String, Object>() {

                        {
                            put("viewsecs", item.duration.getStandardSeconds());
                            put("viewpercent", 100);
                            // getRegion reads preferences here, while the video is being built on
                            // the io thread.
                            put("region", getRegion());
                        }
                    }));
                }

                advertisements.add(advertisement);
            }

        }
        return advertisements;
    }

    private StoryInfo getStoryInfo(TimelineDescriptorItem item,
            List<String> program_stories,
            List<TimelineDescriptorItem> timelineItems) {
        // order is the 1-based position of this item's id among the STORY items, so the second
        // story gets 2, and an id that is not found gets -1.
        StoryInfo storyInfo = new StoryInfo();

        storyInfo.assetId = item.id;
        storyInfo.parentNsId = item.parentNsId;
        storyInfo.category = item.category;
        storyInfo.section = item.section;
        storyInfo.title = item.title;
        storyInfo.guid = item.guid;
        // program_stories receives the parentNsId list of all feed items, not only of the stories.
        storyInfo.program_stories = program_stories;
        storyInfo.nameSpace = item.namespace;
        storyInfo.videoLength = item.duration;
        storyInfo.personalizationType = personalizationType;
        storyInfo.order = getOrderOfTheAsset(storyInfo.assetId, timelineItems);
        storyInfo.type = item.type;
        return storyInfo;
    }

    /**
     * Scans the list linearly and returns -1 for a null list or when no id matches; synchronized
     * takes this instance's lock.
     */
    private synchronized int getOrderOfTheAsset(long assetId, List<TimelineDescriptorItem> stories) {

        if (stories == null) {
            return -1;
        }
        for (int i = 0; i < stories.size(); i++) {
            if (stories.get(i).id == assetId) {
                return i + 1;
            }
        }
        return -1;
    }

    @Override
    public String getRegion() {
        // Reads preferences on every call, falling back to "US", and refreshes the cached field
        // that setRegion compares against.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        region =
                sharedPreferences.getString(context.getString(R.string.pref_location), "US");
        return region;
    }

}
