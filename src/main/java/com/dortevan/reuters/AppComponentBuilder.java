/*
 * Builds the app's dependency graph as a Dagger-style component. The nested Builder takes an
 * ApiModule2 and an AppModule, and build() refuses to continue unless both are set. The
 * constructor then runs initialize(), which chains module factories into provider fields and wraps
 * most of them in DoubleCheck so that each gives out one shared instance. Callers pass objects
 * they have already built to the inject overloads. Each overload forwards to a private helper that
 * fills that object's fields through static injector methods, taking values from those providers
 * or from getUtilities(). The getter methods hand out selected provider instances directly.
 */
package com.dortevan.reuters;

import android.content.Context;
import android.content.res.AssetManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.dortevan.reuters.activities.ArticleActivity;
import com.dortevan.reuters.activities.ArticleActivityInjector;
import com.dortevan.reuters.activities.ChannelActivity;
import com.dortevan.reuters.activities.ChannelActivityInjector;
import com.dortevan.reuters.activities.HomePageActivity;
import com.dortevan.reuters.activities.HomePageActivityInjector;
import com.dortevan.reuters.activities.MarketDetailPage;
import com.dortevan.reuters.activities.MarketDetailPageInjector;
import com.dortevan.reuters.activities.ResetAppActivity;
import com.dortevan.reuters.activities.ResetAppActivityInjector;
import com.dortevan.reuters.activities.SlideShowActivity;
import com.dortevan.reuters.activities.SlideShowActivityInjector;
import com.dortevan.reuters.activities.SplashActivity;
import com.dortevan.reuters.activities.SplashActivityInjector;
import com.dortevan.reuters.adapter.TopHeadlineViewHolder;
import com.dortevan.reuters.adapter.WireItemAdapterInjector;
import com.dortevan.reuters.api.ApiModule2;
import com.dortevan.reuters.api.AppModule;
import com.dortevan.reuters.api.AppModuleAppRouterFactory;
import com.dortevan.reuters.api.AppModuleAssetsFactory;
import com.dortevan.reuters.api.AppModuleContentStoreFactory;
import com.dortevan.reuters.api.AppModuleContextFactory;
import com.dortevan.reuters.api.AppModuleDatabaseFactory;
import com.dortevan.reuters.api.AppModuleFeatureFlagsFactory;
import com.dortevan.reuters.api.AppModuleItemDaoFactory;
import com.dortevan.reuters.api.AppModuleMarketDaoFactory;
import com.dortevan.reuters.api.AppModuleMarketRepositoryFactory;
import com.dortevan.reuters.api.AppModuleOfflineStoreFactory;
import com.dortevan.reuters.api.AppModuleResourceHelperFactory;
import com.dortevan.reuters.api.AppModuleSessionStoreFactory;
import com.dortevan.reuters.api.AppModuleViewModelFactory;
import com.dortevan.reuters.api.ConverterFactoryFactory;
import com.dortevan.reuters.api.CoreModule;
import com.dortevan.reuters.api.DeserializerModuleFactory;
import com.dortevan.reuters.api.HttpClientFactory;
import com.dortevan.reuters.api.LocalStoreFactory;
import com.dortevan.reuters.api.MarketApi;
import com.dortevan.reuters.api.ObjectMapperFactory;
import com.dortevan.reuters.api.SpotlightRetrofitFactory;
import com.dortevan.reuters.api.SpotlightServiceFactory;
import com.dortevan.reuters.api.UserStoreFactory;
import com.dortevan.reuters.api.WireApi;
import com.dortevan.reuters.api.WireRetrofitFactory;
import com.dortevan.reuters.api.WireServiceFactory;
import com.dortevan.reuters.feature.FeatureChecker;
import com.dortevan.reuters.fragments.AppSettingsFragment;
import com.dortevan.reuters.fragments.ArticleFragment;
import com.dortevan.reuters.fragments.CarouselFragment;
import com.dortevan.reuters.fragments.ChannelFragment;
import com.dortevan.reuters.fragments.CompanySearchFragment;
import com.dortevan.reuters.fragments.CompanySearchFragmentInjector;
import com.dortevan.reuters.fragments.DebugAddDeviceDialog;
import com.dortevan.reuters.fragments.DebugSettingsFragment;
import com.dortevan.reuters.fragments.DebugSettingsFragmentInjector;
import com.dortevan.reuters.fragments.DurationPopupFragment;
import com.dortevan.reuters.fragments.DurationPopupFragmentInjector;
import com.dortevan.reuters.fragments.DurationsBottomSheetFragment;
import com.dortevan.reuters.fragments.FeatureProviderFieldInjector;
import com.dortevan.reuters.fragments.FeedTabsFragment;
import com.dortevan.reuters.fragments.MarketsFragment;
import com.dortevan.reuters.fragments.MarketsModelsFieldInjector;
import com.dortevan.reuters.fragments.MyReutersFragment;
import com.dortevan.reuters.fragments.MyReutersFragmentInjector;
import com.dortevan.reuters.fragments.PopupFragmentInjector;
import com.dortevan.reuters.fragments.ProfileFragment;
import com.dortevan.reuters.fragments.ProviderFieldInjector;
import com.dortevan.reuters.fragments.ProviderUtilFieldInjector;
import com.dortevan.reuters.fragments.PushNotificationDialog;
import com.dortevan.reuters.fragments.ReutersTvFragment;
import com.dortevan.reuters.fragments.SupportAndLegalFragment;
import com.dortevan.reuters.fragments.SupportAndLegalFragmentInjector;
import com.dortevan.reuters.fragments.TripleProviderFieldInjector;
import com.dortevan.reuters.fragments.TvDataFragment;
import com.dortevan.reuters.fragments.ProgramDurationFragmentInjector;
import com.dortevan.reuters.fragments.UtilFieldInjector;
import com.dortevan.reuters.fragments.UtilFragmentInjector;
import com.dortevan.reuters.fragments.WatchListFragment;
import com.dortevan.reuters.fragments.WatchlistFragmentInjector;
import com.dortevan.reuters.fragments.WireListFragment;
import com.dortevan.reuters.fragments.WireListFragmentInjector;
import com.dortevan.reuters.fragments.onboarding.OnboardingEditionsFragment;
import com.dortevan.reuters.fragments.onboarding.OnboardingFeedsFragment;
import com.dortevan.reuters.fragments.onboarding.OnboardingFragmentMembersInjector;
import com.dortevan.reuters.fragments.onboarding.OnboardingSettingsMembersInjector;
import com.dortevan.reuters.framework.ConsentProvider;
import com.dortevan.reuters.framework.ContentNavigator;
import com.dortevan.reuters.framework.HomeFragmentMembersInjector;
import com.dortevan.reuters.framework.SettingsActivityMembersInjector;
import com.dortevan.reuters.framework.SetupClient;
import com.dortevan.reuters.framework.markets.MarketDataRepository;
import com.dortevan.reuters.framework.markets.MarketMembersInjector;
import com.dortevan.reuters.models.ItemFactory;
import com.dortevan.reuters.models.WireRepository;
import com.dortevan.reuters.notifications.inapp.InAppMessageListener;
import com.dortevan.reuters.notifications.inapp.InAppMessageMembersInjector;
import com.dortevan.reuters.notifications.push.PushNotificationFactory;
import com.dortevan.reuters.notifications.push.PushNotificationMembersInjector;
import com.dortevan.reuters.presenters.FeedPresenter;
import com.dortevan.reuters.presenters.MarketDataPresenter;
import com.dortevan.reuters.presenters.MarketDataPresenterMembersInjector;
import com.dortevan.reuters.presenters.ProviderPresenterMembersInjector;
import com.dortevan.reuters.presenters.WatchListPresenter;
import com.dortevan.reuters.presenters.WatchListPresenterMembersInjector;
import com.dortevan.reuters.providers.AppDatabase;
import com.dortevan.reuters.providers.BaseWireProvider;
import com.dortevan.reuters.providers.ConfigurationProvider;
import com.dortevan.reuters.providers.EntityMembersInjector;
import com.dortevan.reuters.providers.MarketQuoteProvider;
import com.dortevan.reuters.providers.ModelMembersInjector;
import com.dortevan.reuters.providers.ProgramDurationPrefs;
import com.dortevan.reuters.providers.ProviderMembersInjector;
import com.dortevan.reuters.providers.ProviderRegistry;
import com.dortevan.reuters.providers.RicRepository_MembersInjector;
import com.dortevan.reuters.providers.SavedStoriesProvider;
import com.dortevan.reuters.providers.SavedStoryDao;
import com.dortevan.reuters.providers.WatchedRicDao;
import com.dortevan.reuters.providers.WatchedRicManager;
import com.dortevan.reuters.util.AppPreferences;
import com.dortevan.reuters.viewmodel.AdViewPool;
import com.dortevan.reuters.viewmodel.CompanyTearSheetViewModel;
import com.dortevan.reuters.viewmodel.CompanyViewModel;
import com.dortevan.reuters.viewmodel.FeedViewModel;
import com.dortevan.reuters.viewmodel.JsonViewModel_MembersInjector;
import com.dortevan.reuters.viewmodel.MediaViewModel_MembersInjector;
import com.dortevan.reuters.viewmodel.MoreFeedsViewModel;
import com.dortevan.reuters.viewmodel.NewsViewModel_MembersInjector;
import com.dortevan.reuters.viewmodel.PriceChartViewModel_MembersInjector;
import com.dortevan.reuters.viewmodel.QuoteViewModel_MembersInjector;
import com.dortevan.reuters.viewmodel.RelatedWireListModel;
import com.dortevan.reuters.viewmodel.StoryViewModel;
import com.dortevan.reuters.viewmodel.StoryViewModel_MembersInjector;
import com.dortevan.reuters.viewmodel.TopHeadlinesModel;
import com.dortevan.reuters.viewmodel.VideoViewModel_MembersInjector;
import com.dortevan.reuters.views.ArticleBridge;
import com.dortevan.reuters.views.ArticleBridge_MembersInjector;
import com.dortevan.reuters.views.markets.CompanyTearSheet;
import com.dortevan.reuters.views.markets.CompanyTearSheetMembersInjector;
import com.dortevan.reuters.widget.WidgetMembersInjector;
import com.dortevan.reuters.widget.WireWidgetProvider;
import com.dortevan.reuters.widget.WireWidgetViewsFactory;
import com.dortevan.reuters.widget.WireWidgetProviderMembersInjector;
import com.dortevan.reutersplayer.databindingUtil.TypefaceProvider;
import com.dortevan.reutersplayer.databindingUtil.TypefaceProvider_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Dagger component that creates the app's shared providers and injects their dependencies.
 */
public final class AppComponentBuilder implements AppComponent {
  /**
   * Wrapped in DoubleCheck, so every AppModule factory that takes this provider gets the Context
   * instance produced on its first get().
   */
  private Provider<Context> contextProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() runs the module's resource-helper factory again. It
   * feeds only wireRepositoryProvider and featureCheckerProvider; field injection of preferences
   * goes through getUtilities() instead.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<ProviderRegistry> providerRegistryProvider;

  private Provider<ProgramDurationPrefs> programDurationPrefsProvider;

  /**
   * The dependency the injection helpers use most. It is memoized, so every target that receives
   * it gets the same instance once it has been built.
   */
  private Provider<ConfigurationProvider> configurationProvider;

  private Provider<WatchedRicManager> watchedRicManagerProvider;

  private Provider<MarketDataRepository> marketDataRepositoryProvider;

  private Provider<SavedStoriesProvider> savedStoriesProvider;

  private Provider<FeatureChecker> featureCheckerProvider;

  /**
   * Memoized mapper built with the module from simpleModuleProvider. The same provider is also
   * passed to converterFactoryProvider and to ItemFactory, besides being injected into many
   * targets.
   */
  private Provider<ObjectMapper> objectMapperProvider;

  private Provider<WireRepository> wireRepositoryProvider;

  /**
   * Memoized, and passed to both DAO factories, so watchedRicDaoProvider and savedStoryDaoProvider
   * draw from the one database instance it returns.
   */
  private Provider<AppDatabase> appDatabaseProvider;

  private Provider<WatchedRicDao> watchedRicDaoProvider;

  private Provider<AdViewPool> adViewPoolProvider;

  private Provider<TypefaceProvider> typefaceProvider;

  /**
   * Kept after initialize() because getUtilities() and the two router lookups call module methods
   * directly on it rather than through a provider. It is never null here, since build() rejects a
   * missing AppModule.
   */
  private AppModule appModule;

  /**
   * Unscoped. In this class its only consumer is the factory behind the memoized
   * objectMapperProvider.
   */
  private Provider<SimpleModule> simpleModuleProvider;

  private Provider<Converter.Factory> converterFactoryProvider;

  /**
   * Not wrapped in DoubleCheck and passed to both Retrofit factories. Whether those end up with
   * one client or two depends on what the module's method returns on each call.
   */
  private Provider<OkHttpClient> httpClientProvider;

  /**
   * Built from WireRetrofitFactory. It shares its converter and client providers with
   * spotlightRetrofitProvider but is memoized on its own.
   */
  private Provider<Retrofit> wireRetrofitProvider;

  private Provider<WireApi> wireApiProvider;

  private Provider<Retrofit> spotlightRetrofitProvider;

  private Provider<MarketApi> marketApiProvider;

  private Provider<SavedStoryDao> savedStoryDaoProvider;

  /**
   * Unscoped. Its only consumer is the memoized typefaceProvider, which asks for it when it first
   * builds.
   */
  private Provider<AssetManager> assetManagerProvider;

  /**
   * Private, so a component can only come from Builder.build(), which has already checked both
   * modules. initialize() must finish here before any inject or get method reads a provider field.
   */
  private AppComponentBuilder(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a builder with both modules unset; build() throws until appModule() and apiModule2()
   * have each been called with a non-null module.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Like every helper below, this fills fields of an object the caller already built and returns
   * that same object, and the public inject overloads ignore the return. The configuration value
   * is the shared memoized one, while getUtilities() produces its value during this call.
   */
  private ChannelFragment injectChannelFragment(ChannelFragment instance) {
    ProviderUtilFieldInjector.injectProvider(instance, configurationProvider.get());
    ProviderUtilFieldInjector.injectUtil(instance, getUtilities());
    return instance;
  }

  /**
   * The watch-list value is the memoized WatchedRicManager, the same object getDataProvider()
   * returns and MarketDetailPage, ResetAppActivity and the watch-list screens receive.
   */
  private CompanyViewModel injectCompanyViewModel(CompanyViewModel instance) {
    PriceChartViewModel_MembersInjector.injectWatchListProvider(instance, watchedRicManagerProvider.get());
    return instance;
  }

  /**
   * Sets only the search field, from the same memoized WatchedRicManager used elsewhere.
   */
  private CompanySearchFragment injectCompanySearchFragment(CompanySearchFragment instance) {
    CompanySearchFragmentInjector.injectSearchProvider(instance, watchedRicManagerProvider.get());
    return instance;
  }

  /**
   * Both values come from memoized providers, so a tear sheet shares its WireRepository and
   * ConfigurationProvider with every other injected target.
   */
  private CompanyTearSheet injectCompanyTearSheet(CompanyTearSheet instance) {
    CompanyTearSheetMembersInjector.injectModel(instance, wireRepositoryProvider.get());
    CompanyTearSheetMembersInjector.injectDataProvider(instance, configurationProvider.get());
    return instance;
  }

  /**
   * Sets only the preference manager, and it comes from getUtilities(), not from the unscoped
   * appPreferencesProvider field.
   */
  private ConfigurationProvider injectConfigurationProvider(ConfigurationProvider instance) {
    ProviderMembersInjector.injectPrefManager(instance, getUtilities());
    return instance;
  }

  /**
   * This is the framework ConsentProvider. The cmp ConsentProvider with the same simple name goes
   * to injectCmpConsentProvider below, which sets nothing.
   */
  private ConsentProvider injectConsentProvider(ConsentProvider instance) {
    SettingsActivityMembersInjector.injectUtil(instance, getUtilities());
    return instance;
  }

  /**
   * The listener receives the shared memoized ConfigurationProvider and nothing else.
   */
  private InAppMessageListener injectInAppMessageListener(InAppMessageListener instance) {
    InAppMessageMembersInjector.injectProvider(instance, configurationProvider.get());
    return instance;
  }

  /**
   * Receives only preferences, produced by getUtilities() at the moment of injection.
   */
  private DebugAddDeviceDialog injectDebugAddDeviceDialog(DebugAddDeviceDialog instance) {
    UtilFragmentInjector.injectUtil(instance, getUtilities());
    return instance;
  }

  private DebugSettingsFragment injectDebugSettingsFragment(DebugSettingsFragment instance) {
    DebugSettingsFragmentInjector.injectUtil(instance, getUtilities());
    return instance;
  }

  /**
   * Receives only the shared ConfigurationProvider, through HomeFragmentMembersInjector.
   */
  private ContentNavigator injectContentNavigator(ContentNavigator instance) {
    HomeFragmentMembersInjector.injectProvider(instance, configurationProvider.get());
    return instance;
  }

  /**
   * Both duration dialogs and TvDataFragment receive the one memoized ProgramDurationPrefs, the
   * instance getProgramDurationPrefs() also returns, so a change made through one of them is seen
   * by the others.
   */
  private DurationPopupFragment injectDurationPopupFragment(DurationPopupFragment instance) {
    DurationPopupFragmentInjector.injectProvider(instance, programDurationPrefsProvider.get());
    return instance;
  }

  private DurationsBottomSheetFragment injectDurationsBottomSheetFragment(DurationsBottomSheetFragment instance) {
    PopupFragmentInjector.injectProvider(instance, programDurationPrefsProvider.get());
    return instance;
  }

  /**
   * Uses the same JsonViewModel injector and the same two shared values as FeedViewModel below.
   * Any change to what JSON view models receive has to be made in both helpers.
   */
  private MoreFeedsViewModel injectMoreFeedsViewModel(MoreFeedsViewModel instance) {
    JsonViewModel_MembersInjector.injectConfigProvider(instance, configurationProvider.get());
    JsonViewModel_MembersInjector.injectObjectMapper(instance, objectMapperProvider.get());
    return instance;
  }

  /**
   * Sets the same three fields, from the same sources, as the carousel helper: shared
   * configuration, fresh preferences and the memoized ProviderRegistry.
   */
  private FeedTabsFragment injectFeedTabsFragmentMembers(FeedTabsFragment instance) {
    TripleProviderFieldInjector.injectProvider(instance, configurationProvider.get());
    TripleProviderFieldInjector.injectUtil(instance, getUtilities());
    TripleProviderFieldInjector.injectSource(instance, providerRegistryProvider.get());
    return instance;
  }

  private FeedViewModel injectFeedViewModelMembers(FeedViewModel instance) {
    JsonViewModel_MembersInjector.injectConfigProvider(instance, configurationProvider.get());
    JsonViewModel_MembersInjector.injectObjectMapper(instance, objectMapperProvider.get());
    return instance;
  }

  /**
   * The widest presenter injection. The saved-stories store, mapper, context, repository and
   * registry all come from memoized providers, so the presenter shares each of them with the rest
   * of the graph.
   */
  private FeedPresenter injectFeedPresenter(FeedPresenter instance) {
    ProviderPresenterMembersInjector.injectReadingListProvider(instance, savedStoriesProvider.get());
    ProviderPresenterMembersInjector.injectObjectMapper(instance, objectMapperProvider.get());
    ProviderPresenterMembersInjector.injectContext(instance, contextProvider.get());
    ProviderPresenterMembersInjector.injectCoreModel(instance, wireRepositoryProvider.get());
    ProviderPresenterMembersInjector.injectFeedManager(instance, providerRegistryProvider.get());
    return instance;
  }

  /**
   * BaseWireProvider and SavedStoriesProvider both go through ModelMembersInjector and receive the
   * same memoized repository and mapper.
   */
  private BaseWireProvider injectBaseWireProvider(BaseWireProvider instance) {
    ModelMembersInjector.injectCoreModel(instance, wireRepositoryProvider.get());
    ModelMembersInjector.injectObjectMapper(instance, objectMapperProvider.get());
    return instance;
  }

  private HomePageActivity injectHomePageActivity(HomePageActivity instance) {
    HomePageActivityInjector.injectCache(instance, configurationProvider.get());
    HomePageActivityInjector.injectResourceHelper(instance, getUtilities());
    return instance;
  }

  /**
   * The data source field gets the ConfigurationProvider, and the mapper is the shared one used
   * for Retrofit conversion.
   */
  private MarketDataRepository injectMarketDataRepository(MarketDataRepository instance) {
    MarketMembersInjector.injectDataSource(instance, configurationProvider.get());
    MarketMembersInjector.injectMapper(instance, objectMapperProvider.get());
    return instance;
  }

  /**
   * Four values through MediaViewModel_MembersInjector. Three are memoized, and the preference
   * manager comes from getUtilities() during this call.
   */
  private CompanyTearSheetViewModel injectCompanyTearSheetViewModel(
      CompanyTearSheetViewModel instance) {
    MediaViewModel_MembersInjector.injectCoreModel(instance, wireRepositoryProvider.get());
    MediaViewModel_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    MediaViewModel_MembersInjector.injectFeedManager(instance, providerRegistryProvider.get());
    MediaViewModel_MembersInjector.injectPreferenceManager(instance, getUtilities());
    return instance;
  }

  private MarketDetailPage injectMarketDetailPage(MarketDetailPage instance) {
    MarketDetailPageInjector.injectLocal(instance, watchedRicManagerProvider.get());
    return instance;
  }

  private MarketDataPresenter injectMarketDataPresenter(MarketDataPresenter instance) {
    MarketDataPresenterMembersInjector.injectObjectMapper(instance, objectMapperProvider.get());
    MarketDataPresenterMembersInjector.injectContext(instance, contextProvider.get());
    MarketDataPresenterMembersInjector.injectProvider(instance, configurationProvider.get());
    MarketDataPresenterMembersInjector.injectCoreModel(instance, wireRepositoryProvider.get());
    return instance;
  }

  /**
   * The markets value is the memoized MarketDataRepository that getMarketsRepository() returns,
   * and the model is the shared WireRepository.
   */
  private MarketsFragment injectMarketsFragment(MarketsFragment instance) {
    MarketsModelsFieldInjector.injectMarkets(instance, marketDataRepositoryProvider.get());
    MarketsModelsFieldInjector.injectModel(instance, wireRepositoryProvider.get());
    return instance;
  }

  /**
   * Receives only the shared WireRepository, through EntityMembersInjector.
   */
  private MarketQuoteProvider injectMarketQuoteProvider(MarketQuoteProvider instance) {
    EntityMembersInjector.injectCoreModel(instance, wireRepositoryProvider.get());
    return instance;
  }

  private MyReutersFragment injectMyReutersFragment(MyReutersFragment instance) {
    MyReutersFragmentInjector.injectProvider(instance, configurationProvider.get());
    MyReutersFragmentInjector.injectUtil(instance, getUtilities());
    return instance;
  }

  private OnboardingEditionsFragment injectOnboardingEditionsFragment(OnboardingEditionsFragment instance) {
    OnboardingFragmentMembersInjector.injectProvider(instance, configurationProvider.get());
    return instance;
  }

  private OnboardingFeedsFragment injectOnboardingFeedsFragment(OnboardingFeedsFragment instance) {
    OnboardingSettingsMembersInjector.injectProvider(instance, configurationProvider.get());
    OnboardingSettingsMembersInjector.injectUtil(instance, getUtilities());
    return instance;
  }

  /**
   * Each view holder passed in gets the one memoized SavedStoriesProvider, so every holder shares
   * one saved-stories state.
   */
  private TopHeadlineViewHolder injectTopHeadlineViewHolder(TopHeadlineViewHolder instance) {
    WireItemAdapterInjector.injectPreferences(instance, savedStoriesProvider.get());
    return instance;
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProviderFieldInjector.injectProvider(instance, configurationProvider.get());
    return instance;
  }

  private PushNotificationDialog injectPushNotificationDialog(PushNotificationDialog instance) {
    UtilFieldInjector.injectUtil(instance, getUtilities());
    return instance;
  }

  /**
   * Fills the model fields of whichever SavedStoriesProvider the caller passes. The instance
   * savedStoriesProvider holds gets these fields only if it is passed to
   * injectSavedStoriesProvider.
   */
  private SavedStoriesProvider injectSavedStoriesProviderMembers(SavedStoriesProvider instance) {
    ModelMembersInjector.injectCoreModel(instance, wireRepositoryProvider.get());
    ModelMembersInjector.injectObjectMapper(instance, objectMapperProvider.get());
    return instance;
  }

  /**
   * Receives the shared configuration and WatchedRicManager, the same instances the rest of the
   * app holds.
   */
  private ResetAppActivity injectResetAppActivity(ResetAppActivity instance) {
    ResetAppActivityInjector.injectCache(instance, configurationProvider.get());
    ResetAppActivityInjector.injectLocal(instance, watchedRicManagerProvider.get());
    return instance;
  }

  private PushNotificationFactory injectPushNotificationFactory(PushNotificationFactory instance) {
    PushNotificationMembersInjector.injectPreferenceManager(instance, getUtilities());
    return instance;
  }

  private TvDataFragment injectTvDataFragment(TvDataFragment instance) {
    // Receives the same memoized ProgramDurationPrefs as both duration dialogs.
    ProgramDurationFragmentInjector.injectProvider(instance, programDurationPrefsProvider.get());
    return instance;
  }

  /**
   * Reuses the field injector that ChannelFragment uses for configuration and preferences, then
   * adds the shared WatchedRicManager through its own injector.
   */
  private WireListFragment injectWireListFragment(WireListFragment instance) {
    ProviderUtilFieldInjector.injectProvider(instance, configurationProvider.get());
    ProviderUtilFieldInjector.injectUtil(instance, getUtilities());
    WireListFragmentInjector.injectWatchListProvider(instance, watchedRicManagerProvider.get());
    return instance;
  }

  /**
   * Mapper, saved stories and registry are all memoized, so the slideshow shares them with
   * ArticleActivity and the presenters.
   */
  private SlideShowActivity injectSlideShowActivity(SlideShowActivity instance) {
    SlideShowActivityInjector.injectMapper(instance, objectMapperProvider.get());
    SlideShowActivityInjector.injectPreferences(instance, savedStoriesProvider.get());
    SlideShowActivityInjector.injectSession(instance, providerRegistryProvider.get());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivityInjector.injectMapper(instance, objectMapperProvider.get());
    SplashActivityInjector.injectCache(instance, configurationProvider.get());
    SplashActivityInjector.injectResourceHelper(instance, getUtilities());
    return instance;
  }

  /**
   * Assigns the provider fields in dependency order. Each factory's create() receives the current
   * value of the fields it depends on, so a field must be set before any later line passes it on.
   * Moving the objectMapperProvider assignment below the converterFactoryProvider one would hand
   * ConverterFactoryFactory a null provider. This method itself calls no get(), and the
   * DoubleCheck wrappers put off the wrapped factory's work until first use.
   */
  private void initialize(final Builder builder) {
    this.simpleModuleProvider = DeserializerModuleFactory.create(builder.apiModule);
    // DoubleCheck keeps the first result of the wrapped factory and returns it on every later
    // get(), so one ObjectMapper is shared by every consumer of this component.
    this.objectMapperProvider = DoubleCheck.provider(ObjectMapperFactory.create(builder.apiModule, simpleModuleProvider));
    this.contextProvider = DoubleCheck.provider(AppModuleContextFactory.create(builder.appModule));
    this.configurationProvider = DoubleCheck.provider(AppModuleContentStoreFactory.create(builder.appModule, contextProvider));
    // Unscoped converter factory provider, built on the memoized mapper. It must be assigned
    // before either Retrofit provider below.
    this.converterFactoryProvider = ConverterFactoryFactory.create(builder.apiModule, objectMapperProvider);
    this.httpClientProvider = HttpClientFactory.create(builder.apiModule);
    this.wireRetrofitProvider = DoubleCheck.provider(WireRetrofitFactory.create(builder.apiModule, converterFactoryProvider, httpClientProvider));
    // Memoized service built from the memoized wire Retrofit, so each get() returns one WireApi
    // instance.
    this.wireApiProvider = DoubleCheck.provider(WireServiceFactory.create(builder.apiModule, wireRetrofitProvider));
    this.spotlightRetrofitProvider = DoubleCheck.provider(SpotlightRetrofitFactory.create(builder.apiModule, converterFactoryProvider, httpClientProvider));
    // The market service comes from the separately memoized spotlight Retrofit, not from the wire
    // one.
    this.marketApiProvider = DoubleCheck.provider(SpotlightServiceFactory.create(builder.apiModule, spotlightRetrofitProvider));
    this.appPreferencesProvider = AppModuleResourceHelperFactory.create(builder.appModule, contextProvider);
    // Depends on four providers, the mapper, WireApi, MarketApi and preferences, all assigned on
    // the lines above. The result is memoized even though its preferences input is not.
    this.wireRepositoryProvider = DoubleCheck.provider(ItemFactory.create(objectMapperProvider, wireApiProvider, marketApiProvider, appPreferencesProvider));
    this.savedStoriesProvider = DoubleCheck.provider(LocalStoreFactory.create(builder.appModule, contextProvider));
    // This and the next line take only the module and no provider, so their place in the order
    // does not matter.
    this.providerRegistryProvider = DoubleCheck.provider(AppModuleSessionStoreFactory.create(builder.appModule));
    this.watchedRicManagerProvider = DoubleCheck.provider(UserStoreFactory.create(builder.appModule));
    this.marketDataRepositoryProvider = DoubleCheck.provider(AppModuleMarketRepositoryFactory.create(builder.appModule, contextProvider));
    this.programDurationPrefsProvider = DoubleCheck.provider(AppModuleOfflineStoreFactory.create(builder.appModule, contextProvider));
    // Memoized, so the unscoped appPreferencesProvider is consulted only when the FeatureChecker
    // is first built, as far as this wrapper goes.
    this.featureCheckerProvider = DoubleCheck.provider(AppModuleFeatureFlagsFactory.create(builder.appModule, appPreferencesProvider));
    // Stored for later direct module calls made from getUtilities() and the router lookups.
    this.appModule = builder.appModule;
    this.appDatabaseProvider = DoubleCheck.provider(AppModuleDatabaseFactory.create(builder.appModule, contextProvider));
    // Needs appDatabaseProvider from the line above, so the two DAOs share one memoized database.
    this.watchedRicDaoProvider = DoubleCheck.provider(AppModuleMarketDaoFactory.create(builder.appModule, appDatabaseProvider));
    this.adViewPoolProvider = DoubleCheck.provider(AppModuleViewModelFactory.create(builder.appModule, contextProvider));
    // Unscoped asset provider, assigned just before the only provider that consumes it.
    this.assetManagerProvider = AppModuleAssetsFactory.create(builder.appModule, contextProvider);
    this.typefaceProvider = DoubleCheck.provider(TypefaceProvider_Factory.create(assetManagerProvider));
    // Independent of the asset and typeface lines and needs only the database provider, so it
    // could go anywhere after the database assignment.
    this.savedStoryDaoProvider = DoubleCheck.provider(AppModuleItemDaoFactory.create(builder.appModule, appDatabaseProvider));
  }

  /**
   * The router is not taken from a provider field; the module method is called on each injection.
   * checkNotNull throws NullPointerException with the given message if the module returns null.
   */
  private SupportAndLegalFragment injectSupportAndLegalFragment(SupportAndLegalFragment instance) {
    SupportAndLegalFragmentInjector.injectUtil(instance, getUtilities());
    SupportAndLegalFragmentInjector.injectFramework(instance, Preconditions.checkNotNull(AppModuleAppRouterFactory.proxyProvideAppRouter(appModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets only the preference manager, from getUtilities().
   */
  private RelatedWireListModel injectRelatedWireListModel(RelatedWireListModel instance) {
    NewsViewModel_MembersInjector.injectPreferenceManager(instance, getUtilities());
    return instance;
  }

  /**
   * The saved-stories store is memoized, while preferences are produced fresh on this call.
   */
  private TopHeadlinesModel injectTopHeadlinesModel(TopHeadlinesModel instance) {
    VideoViewModel_MembersInjector.injectReadingListProvider(instance, savedStoriesProvider.get());
    VideoViewModel_MembersInjector.injectPreferenceManager(instance, getUtilities());
    return instance;
  }

  /**
   * The shared WatchedRicManager plus fresh preferences, the same pair the watch-list presenter
   * also gets.
   */
  private WatchListFragment injectWatchListFragment(WatchListFragment instance) {
    WatchlistFragmentInjector.injectWatchListProvider(instance, watchedRicManagerProvider.get());
    WatchlistFragmentInjector.injectUtil(instance, getUtilities());
    return instance;
  }

  /**
   * Five values. The context, configuration, repository and watch-list manager are shared memoized
   * instances, and the preference manager comes from getUtilities().
   */
  private WatchListPresenter injectWatchListPresenter(WatchListPresenter instance) {
    WatchListPresenterMembersInjector.injectContext(instance, contextProvider.get());
    WatchListPresenterMembersInjector.injectProvider(instance, configurationProvider.get());
    WatchListPresenterMembersInjector.injectCoreModel(instance, wireRepositoryProvider.get());
    WatchListPresenterMembersInjector.injectWatchListProvider(instance, watchedRicManagerProvider.get());
    WatchListPresenterMembersInjector.injectPreferenceManager(instance, getUtilities());
    return instance;
  }

  /**
   * The DAO is the memoized one from appDatabaseProvider, the same object getStorage() returns.
   */
  private WatchedRicManager injectWatchedRicManager(WatchedRicManager instance) {
    RicRepository_MembersInjector.injectDao(instance, watchedRicDaoProvider.get());
    return instance;
  }

  private WireWidgetProvider injectWireWidgetProvider(WireWidgetProvider instance) {
    WireWidgetProviderMembersInjector.injectUtil(instance, getUtilities());
    return instance;
  }

  /**
   * Widget rows read from the shared WireRepository and ConfigurationProvider, so they see the
   * same state as the app's screens.
   */
  private WireWidgetViewsFactory injectWidget(WireWidgetViewsFactory instance) {
    WidgetMembersInjector.injectModel(instance, wireRepositoryProvider.get());
    WidgetMembersInjector.injectDataProvider(instance, configurationProvider.get());
    return instance;
  }

  /**
   * The ad view pool is the memoized instance that getViewModelFactory() returns. The
   * consent-provider slot is filled with the result of the same module method used for the
   * SupportAndLegalFragment router, called directly and null-checked each time.
   */
  private StoryViewModel injectStoryViewModel(StoryViewModel instance) {
    StoryViewModel_MembersInjector.injectConfigurationProvider(instance, configurationProvider.get());
    StoryViewModel_MembersInjector.injectAdViewPool(instance, adViewPoolProvider.get());
    StoryViewModel_MembersInjector.injectAppPreferences(instance, getUtilities());
    StoryViewModel_MembersInjector.injectConsentProvider(instance, Preconditions.checkNotNull(AppModuleAppRouterFactory.proxyProvideAppRouter(appModule), "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  /**
   * Sets preferences on whichever AdViewPool is passed. The memoized instance in
   * adViewPoolProvider gets them only if it is passed to inject(AdViewPool).
   */
  private AdViewPool injectAdViewPool(AdViewPool instance) {
    QuoteViewModel_MembersInjector.injectPreferenceManager(instance, getUtilities());
    return instance;
  }

  /**
   * Repository, saved stories and registry are all shared memoized instances.
   */
  private ArticleActivity injectArticleActivity(ArticleActivity instance) {
    ArticleActivityInjector.injectModel(instance, wireRepositoryProvider.get());
    ArticleActivityInjector.injectPreferences(instance, savedStoriesProvider.get());
    ArticleActivityInjector.injectSession(instance, providerRegistryProvider.get());
    return instance;
  }

  /**
   * The FeatureChecker is the memoized one that getFeatureToggles() also returns.
   */
  private ArticleFragment injectArticleFragment(ArticleFragment instance) {
    FeatureProviderFieldInjector.injectSource(instance, providerRegistryProvider.get());
    FeatureProviderFieldInjector.injectFeature(instance, featureCheckerProvider.get());
    return instance;
  }

  /**
   * Receives only the shared ObjectMapper.
   */
  private ArticleBridge injectArticleBridge(ArticleBridge instance) {
    ArticleBridge_MembersInjector.injectObjectMapper(instance, objectMapperProvider.get());
    return instance;
  }

  /**
   * Identical in sources and order to the FeedTabsFragment helper, so changes to either should be
   * mirrored.
   */
  private CarouselFragment injectCarouselFragment(CarouselFragment instance) {
    TripleProviderFieldInjector.injectProvider(instance, configurationProvider.get());
    TripleProviderFieldInjector.injectUtil(instance, getUtilities());
    TripleProviderFieldInjector.injectSource(instance, providerRegistryProvider.get());
    return instance;
  }

  /**
   * Receives the shared configuration and repository.
   */
  private ChannelActivity injectChannelActivity(ChannelActivity instance) {
    ChannelActivityInjector.injectCache(instance, configurationProvider.get());
    ChannelActivityInjector.injectModel(instance, wireRepositoryProvider.get());
    return instance;
  }

  // Nothing to inject.
  public void injectApp(App app) {
  }

  // Nothing to inject.
  public void injectCmpConsentProvider(com.dortevan.reuters.cmp.ConsentProvider cmpConsentProvider) {
  }

  /**
   * Forwards to injectFeedTabsFragmentMembers; the Members suffix keeps the private helper's name
   * separate from this public method.
   */
  public void injectFeedTabsFragment(FeedTabsFragment feedTabsFragment) {
    injectFeedTabsFragmentMembers(feedTabsFragment);
  }

  /**
   * Forwards to the Members helper, which sets the shared configuration and mapper.
   */
  public void injectFeedViewModel(FeedViewModel feedViewModel) {
    injectFeedViewModelMembers(feedViewModel);
  }

  /**
   * Forwards to the Members helper; the argument may be any SavedStoriesProvider, including the
   * memoized one.
   */
  public void injectSavedStoriesProvider(SavedStoriesProvider provider) {
    injectSavedStoriesProviderMembers(provider);
  }

  // Nothing to inject.
  public void injectAppSettingsFragment(AppSettingsFragment appSettingsFragment) {
  }

  // Nothing to inject.
  public void injectSetupClient(SetupClient setupClient) {
  }

  @Override
  public void inject(SlideShowActivity slideShowActivity) {
    injectSlideShowActivity(slideShowActivity);
  }

  @Override
  public void inject(CompanySearchFragment companySearchFragment) {
    injectCompanySearchFragment(companySearchFragment);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(DurationPopupFragment durationPopupFragment) {
    injectDurationPopupFragment(durationPopupFragment);
  }

  @Override
  public void inject(CarouselFragment carouselFragment) {
    injectCarouselFragment(carouselFragment);
  }

  @Override
  public void inject(BaseWireProvider baseWireProvider) {
    injectBaseWireProvider(baseWireProvider);
  }

  @Override
  public void inject(MarketsFragment marketsFragment) {
    injectMarketsFragment(marketsFragment);
  }

  @Override
  public void inject(DebugSettingsFragment debugSettingsFragment) {
    injectDebugSettingsFragment(debugSettingsFragment);
  }

  @Override
  public void inject(MarketQuoteProvider marketQuoteProvider) {
    injectMarketQuoteProvider(marketQuoteProvider);
  }

  @Override
  public void inject(DurationsBottomSheetFragment durationsBottomSheetFragment) {
    injectDurationsBottomSheetFragment(durationsBottomSheetFragment);
  }

  // Nothing to inject.
  @Override
  public void inject(ReutersTvFragment reutersTvFragment) {
  }

  @Override
  public void inject(PushNotificationDialog pushNotificationDialog) {
    injectPushNotificationDialog(pushNotificationDialog);
  }

  @Override
  public void inject(CompanyTearSheet companyTearSheet) {
    injectCompanyTearSheet(companyTearSheet);
  }

  @Override
  public void inject(WireWidgetProvider provider) {
    injectWireWidgetProvider(provider);
  }

  @Override
  public void inject(ResetAppActivity resetAppActivity) {
    injectResetAppActivity(resetAppActivity);
  }

  @Override
  public void inject(TvDataFragment tvDataFragment) {
    injectTvDataFragment(tvDataFragment);
  }

  @Override
  public void inject(WireListFragment wireListFragment) {
    injectWireListFragment(wireListFragment);
  }

  @Override
  public void inject(MoreFeedsViewModel moreFeedsViewModel) {
    injectMoreFeedsViewModel(moreFeedsViewModel);
  }

  @Override
  public void inject(HomePageActivity homePageActivity) {
    injectHomePageActivity(homePageActivity);
  }

  @Override
  public void inject(WatchListFragment watchListFragment) {
    injectWatchListFragment(watchListFragment);
  }

  @Override
  public void inject(TopHeadlinesModel topHeadlinesModel) {
    injectTopHeadlinesModel(topHeadlinesModel);
  }

  @Override
  public void inject(MarketDetailPage marketDetailPage) {
    injectMarketDetailPage(marketDetailPage);
  }

  @Override
  public void inject(ChannelFragment channelFragment) {
    injectChannelFragment(channelFragment);
  }

  /**
   * The parameter shadows the configurationProvider field, so the object injected is the caller's
   * argument, not the memoized provider.
   */
  @Override
  public void inject(ConfigurationProvider configurationProvider) {
    injectConfigurationProvider(configurationProvider);
  }

  @Override
  public void inject(OnboardingEditionsFragment onboardingEditionsFragment) {
    injectOnboardingEditionsFragment(onboardingEditionsFragment);
  }

  @Override
  public void inject(ChannelActivity channelActivity) {
    injectChannelActivity(channelActivity);
  }

  @Override
  public void inject(DebugAddDeviceDialog debugAddDeviceDialog) {
    injectDebugAddDeviceDialog(debugAddDeviceDialog);
  }

  /**
   * Injecting the memoized WatchedRicManager through this method gives it the shared DAO.
   */
  @Override
  public void inject(WatchedRicManager watchedRicManager) {
    injectWatchedRicManager(watchedRicManager);
  }

  @Override
  public void inject(WatchListPresenter watchListPresenter) {
    injectWatchListPresenter(watchListPresenter);
  }

  @Override
  public void inject(RelatedWireListModel relatedWireListModel) {
    injectRelatedWireListModel(relatedWireListModel);
  }

  @Override
  public void inject(CompanyTearSheetViewModel companyTearSheetViewModel) {
    injectCompanyTearSheetViewModel(companyTearSheetViewModel);
  }

  @Override
  public void inject(CompanyViewModel companyViewModel) {
    injectCompanyViewModel(companyViewModel);
  }

  @Override
  public void inject(SupportAndLegalFragment supportAndLegalFragment) {
    injectSupportAndLegalFragment(supportAndLegalFragment);
  }

  @Override
  public void inject(ArticleFragment articleFragment) {
    injectArticleFragment(articleFragment);
  }

  @Override
  public void inject(WireWidgetViewsFactory widget) {
    injectWidget(widget);
  }

  @Override
  public void inject(MyReutersFragment myReutersFragment) {
    injectMyReutersFragment(myReutersFragment);
  }

  @Override
  public void inject(OnboardingFeedsFragment onboardingFeedsFragment) {
    injectOnboardingFeedsFragment(onboardingFeedsFragment);
  }

  @Override
  public void inject(PushNotificationFactory pushNotificationFactory) {
    injectPushNotificationFactory(pushNotificationFactory);
  }

  @Override
  public void inject(ContentNavigator contentNavigator) {
    injectContentNavigator(contentNavigator);
  }

  @Override
  public void inject(ConsentProvider consentProvider) {
    injectConsentProvider(consentProvider);
  }

  @Override
  public void inject(FeedPresenter feedPresenter) {
    injectFeedPresenter(feedPresenter);
  }

  @Override
  public void inject(ArticleActivity articleActivity) {
    injectArticleActivity(articleActivity);
  }

  @Override
  public void inject(InAppMessageListener inAppMessageListener) {
    injectInAppMessageListener(inAppMessageListener);
  }

  @Override
  public void inject(ArticleBridge articleBridge) {
    injectArticleBridge(articleBridge);
  }

  @Override
  public void inject(MarketDataPresenter marketDataPresenter) {
    injectMarketDataPresenter(marketDataPresenter);
  }

  @Override
  public void inject(StoryViewModel story) {
    injectStoryViewModel(story);
  }

  @Override
  public void inject(MarketDataRepository marketDataRepository) {
    injectMarketDataRepository(marketDataRepository);
  }

  @Override
  public void inject(TopHeadlineViewHolder topHeadlineViewHolder) {
    injectTopHeadlineViewHolder(topHeadlineViewHolder);
  }

  @Override
  public void inject(AdViewPool adViewPool) {
    injectAdViewPool(adViewPool);
  }

  /**
   * The same memoized mapper that every injection helper and ItemFactory receive.
   */
  @Override
  public ObjectMapper getObjectMapper() {
    return objectMapperProvider.get();
  }

  @Override
  public SavedStoriesProvider getFavoritesProvider() {
    return savedStoriesProvider.get();
  }

  /**
   * Returns the memoized instance that both duration dialogs and TvDataFragment also receive.
   */
  public ProgramDurationPrefs getProgramDurationPrefs() {
    return programDurationPrefsProvider.get();
  }

  /**
   * Returns the memoized registry shared with the feed, article and slideshow targets.
   */
  public ProviderRegistry getProviderRegistry() {
    return providerRegistryProvider.get();
  }

  @Override
  public ConfigurationProvider getCacheProvider() {
    return configurationProvider.get();
  }

  /**
   * Returns the memoized AdViewPool, the same one StoryViewModel receives.
   */
  @Override
  public AdViewPool getViewModelFactory() {
    return adViewPoolProvider.get();
  }

  /**
   * Returns the memoized WatchedRicManager shared with the watch-list and market targets.
   */
  @Override
  public WatchedRicManager getDataProvider() {
    return watchedRicManagerProvider.get();
  }

  @Override
  public MarketDataRepository getMarketsRepository() {
    return marketDataRepositoryProvider.get();
  }

  /**
   * Memoized, so every caller sees the one FeatureChecker built when this provider was first used.
   */
  @Override
  public FeatureChecker getFeatureToggles() {
    return featureCheckerProvider.get();
  }

  /**
   * Unlike the other getters, this is not backed by a memoized provider. Each call takes the
   * shared Context, calls the module method directly, and uses checkNotNull to throw
   * NullPointerException with the given message if it returned null. Every helper that sets
   * preferences calls this, so each receives whatever the module returns on that call.
   */
  @Override
  public AppPreferences getUtilities() {
    return Preconditions.checkNotNull(AppModuleResourceHelperFactory.proxyProvideResourceHelper(appModule, contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the memoized saved-story DAO, which comes from the same database as getStorage().
   */
  @Override
  public SavedStoryDao getDatabase() {
    return savedStoryDaoProvider.get();
  }

  /**
   * Returns the memoized DAO that injectWatchedRicManager also supplies.
   */
  @Override
  public WatchedRicDao getStorage() {
    return watchedRicDaoProvider.get();
  }

  @Override
  public TypefaceProvider getTypefaceProvider() {
    // Built once from the unscoped asset provider and shared after that.
    return typefaceProvider.get();
  }

  /**
   * Collects modules through fluent setters that each return this. A setter rejects null at once
   * through checkNotNull, and calling one twice keeps the last module given.
   */
  public static final class Builder {
    /**
     * Stays null until apiModule2() is called; build() treats null as a missing module.
     */
    private ApiModule2 apiModule;

    private AppModule appModule;

    private Builder() {
    }

    // The module is not used by this component; the argument is only checked for null.
    @Deprecated
    public Builder coreModule(CoreModule coreModule) {
      Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule2(ApiModule2 apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Checks the API module first, so with neither module set the exception names
     * com.dortevan.reuters.api.ApiModule2. With only the app module missing, the message reads
     * com.dortevan.reuters.api.AppModule must be set.
     */
    public AppComponent build() {
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule2.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Each call creates a fresh component with its own DoubleCheck wrappers, so the shared
      // instances belong to one component, not to the process.
      return new AppComponentBuilder(this);
    }
  }
}
