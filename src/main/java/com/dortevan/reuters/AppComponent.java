/*
 * Declares the application-wide injection contract as a @Singleton-scoped interface with two kinds
 * of methods. The void inject overloads take an object that already exists, such as an activity,
 * fragment, view model, presenter, provider, widget or view, and fill its injected members. The
 * no-argument getters hand dependencies to callers that ask for them directly. Java picks an
 * inject overload from the compile-time type of the argument, so each class is matched only by the
 * overload that names its type or a supertype of it.
 */
package com.dortevan.reuters;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortevan.reuters.activities.ArticleActivity;
import com.dortevan.reuters.activities.ChannelActivity;
import com.dortevan.reuters.activities.HomePageActivity;
import com.dortevan.reuters.activities.MarketDetailPage;
import com.dortevan.reuters.activities.ResetAppActivity;
import com.dortevan.reuters.activities.SlideShowActivity;
import com.dortevan.reuters.activities.SplashActivity;
import com.dortevan.reuters.fragments.CarouselFragment;
import com.dortevan.reuters.fragments.ArticleFragment;
import com.dortevan.reuters.fragments.ChannelFragment;
import com.dortevan.reuters.fragments.CompanySearchFragment;
import com.dortevan.reuters.fragments.DebugAddDeviceDialog;
import com.dortevan.reuters.fragments.DebugSettingsFragment;
import com.dortevan.reuters.fragments.DurationPopupFragment;
import com.dortevan.reuters.fragments.DurationsBottomSheetFragment;
import com.dortevan.reuters.fragments.MarketsFragment;
import com.dortevan.reuters.fragments.MyReutersFragment;
import com.dortevan.reuters.fragments.ProfileFragment;
import com.dortevan.reuters.fragments.PushNotificationDialog;
import com.dortevan.reuters.fragments.ReutersTvFragment;
import com.dortevan.reuters.fragments.SupportAndLegalFragment;
import com.dortevan.reuters.fragments.TvDataFragment;
import com.dortevan.reuters.fragments.WatchListFragment;
import com.dortevan.reuters.fragments.WireListFragment;
import com.dortevan.reuters.fragments.onboarding.OnboardingEditionsFragment;
import com.dortevan.reuters.fragments.onboarding.OnboardingFeedsFragment;
import com.dortevan.reuters.presenters.FeedPresenter;
import com.dortevan.reuters.presenters.MarketDataPresenter;
import com.dortevan.reuters.presenters.WatchListPresenter;
import com.dortevan.reuters.providers.BaseWireProvider;
import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.providers.MarketQuoteProvider;
import com.dortevan.reuters.providers.SavedStoriesProvider;
import com.dortevan.reuters.providers.SavedStoryDao;
import com.dortevan.reuters.providers.WatchedRicDao;
import com.dortevan.reuters.providers.WatchedRicManager;
import com.dortevan.reuters.viewmodel.AdViewPool;
import com.dortevan.reuters.viewmodel.CompanyTearSheetViewModel;
import com.dortevan.reuters.viewmodel.CompanyViewModel;
import com.dortevan.reuters.viewmodel.MoreFeedsViewModel;
import com.dortevan.reuters.viewmodel.RelatedWireListModel;
import com.dortevan.reuters.viewmodel.StoryViewModel;
import com.dortevan.reuters.viewmodel.TopHeadlinesModel;
import com.dortevan.reuters.views.ArticleBridge;
import com.dortevan.reuters.views.markets.CompanyTearSheet;
import com.dortevan.reuters.widget.WireWidgetProvider;
import com.dortevan.reuters.widget.WireWidgetViewsFactory;
import com.dortevan.reuters.adapter.TopHeadlineViewHolder;
import com.dortevan.reuters.framework.ConsentProvider;
import com.dortevan.reuters.framework.ContentNavigator;
import com.dortevan.reuters.framework.markets.MarketDataRepository;
import com.dortevan.reuters.feature.FeatureChecker;
import com.dortevan.reuters.notifications.inapp.InAppMessageListener;
import com.dortevan.reuters.notifications.push.PushNotificationFactory;
import com.dortevan.reuters.util.AppPreferences;
import com.dortevan.reutersplayer.databindingUtil.TypefaceProvider;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {
    /**
     * Each of these objects passes itself in after it is constructed and receives its dependencies
     * then, rather than through its constructor.
     */
    void inject(BaseWireProvider baseWireProvider);

    void inject(ConfigurationProvider cacheProvider);

    void inject(WireWidgetProvider wireWidgetProvider);

    /**
     * WatchedRicManager is also the return type of getDataProvider below, so the same type is both
     * filled in here and handed out.
     */
    void inject(WatchedRicManager watchedRicManager);

    void inject(MoreFeedsViewModel viewModel);

    void inject(TopHeadlinesModel topHeadlinesModel);

    void inject(RelatedWireListModel relatedWireListModel);

    void inject(CompanyViewModel companyViewModel);

    void inject(MarketQuoteProvider marketQuoteProvider);

    void inject(FeedPresenter feedPresenter);

    void inject(WatchListPresenter watchListPresenter);

    void inject(MarketDataPresenter marketDataPresenter);

    /**
     * The declaration order of overloads has no effect on behaviour; Java interfaces resolve calls
     * by parameter type, not position.
     */
    void inject(StoryViewModel storyViewModel);

    void inject(CarouselFragment carouselFragment);

    void inject(PushNotificationFactory pushNotificationFactory);

    /**
     * Provision getters return their declared type whatever the method is called: for example,
     * getStorage yields a WatchedRicDao, getDatabase a SavedStoryDao and getUtilities an
     * AppPreferences.
     */
    ConfigurationProvider getCacheProvider();

    /**
     * MarketDataRepository is also a members-injection target further down, next to the other
     * framework classes.
     */
    MarketDataRepository getMarketsRepository();

    TypefaceProvider getTypefaceProvider();

    WatchedRicDao getStorage();

    /**
     * Returns an AdViewPool, the same type that has its own inject overload among the fragment
     * entries.
     */
    AdViewPool getViewModelFactory();

    AppPreferences getUtilities();

    SavedStoriesProvider getFavoritesProvider();

    /**
     * Exposes the shared Jackson ObjectMapper to callers that are not injection targets
     * themselves.
     */
    ObjectMapper getObjectMapper();

    WatchedRicManager getDataProvider();

    SavedStoryDao getDatabase();

    FeatureChecker getFeatureToggles();

    /**
     * From here the overloads cover debug screens, a RecyclerView view holder, view models, a
     * custom view, dialogs, activities and fragments.
     */
    void inject(DebugSettingsFragment fragment);

    /**
     * A view holder is injected per instance, so every call runs members injection again for that
     * holder.
     */
    void inject(TopHeadlineViewHolder topHeadlineViewHolder);

    void inject(CompanyTearSheetViewModel companyTearSheetViewModel);

    void inject(DebugAddDeviceDialog fragment);

    void inject(InAppMessageListener inAppMessageListener);

    void inject(CompanyTearSheet companyTearSheet);

    void inject(ReutersTvFragment reutersTvFragment);

    void inject(CompanySearchFragment fragment);

    void inject(DurationPopupFragment durationPopupFragment);

    void inject(OnboardingEditionsFragment fragment);

    void inject(PushNotificationDialog pushNotificationDialog);

    /**
     * Activities and fragments are created by the Android framework, so they pass themselves in
     * here instead of being constructed by the injector.
     */
    void inject(HomePageActivity homePageActivity);

    void inject(ChannelActivity channelActivity);

    void inject(WireWidgetViewsFactory wireWidgetViewsFactory);

    void inject(ResetAppActivity resetAppActivity);

    void inject(SlideShowActivity slideShowActivity);

    void inject(DurationsBottomSheetFragment durationsBottomSheetFragment);

    void inject(AdViewPool adViewPool);

    void inject(ArticleFragment articleFragment);

    void inject(ChannelFragment channelFragment);

    void inject(MarketsFragment marketsFragment);

    void inject(TvDataFragment tvDataFragment);

    void inject(MyReutersFragment myReutersFragment);

    void inject(WatchListFragment watchListFragment);

    void inject(WireListFragment wireListFragment);

    void inject(SupportAndLegalFragment supportAndLegalFragment);

    void inject(ProfileFragment profileFragment);

    void inject(ArticleActivity articleActivity);

    void inject(OnboardingFeedsFragment onboardingFeedsFragment);

    void inject(MarketDetailPage marketDetailPage);

    /**
     * MarketDataRepository also appears as the return type of getMarketsRepository above.
     */
    void inject(MarketDataRepository marketDataRepository);

    void inject(SplashActivity splashActivity);

    void inject(ArticleBridge articleBridge);

    void inject(ContentNavigator contentNavigator);

    /**
     * A class that needs injection requires an overload naming its exact type; if only a
     * supertype's overload exists, Java selects that one instead.
     */
    void inject(ConsentProvider consentProvider);
}
