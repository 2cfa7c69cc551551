/*
 * Builds the player's object graph. The Builder collects three modules, and initialize wires
 * Provider chains in dependency order, so each factory receives providers that already exist for
 * what it needs. Networking runs from the application context through the advertising
 * configuration, the anonymous user id and a request interceptor into an OkHttpClient. From there
 * it goes into two Retrofit instances that back the program, authentication and teaser APIs, and
 * these feed one CoreProgramModuleImpl. The inject methods fill fields of VideoPlayer,
 * VideoPlayerView and CoreModuleFactory; some values are cached in DoubleCheck providers, while
 * others are built again on every injection.
 */
package com.dortevan.reutersplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.dortevan.reutersplayer.ad.AdImpressionUrlBuilder;
import com.dortevan.reutersplayer.ad.AdImpressionUrlBuilder_Factory;
import com.dortevan.reutersplayer.ad.AdTracker;
import com.dortevan.reutersplayer.ad.AdTrackerClient;
import com.dortevan.reutersplayer.ad.AdvertisementConfiguration;
import com.dortevan.reutersplayer.ad.VASTParser;
import com.dortevan.reutersplayer.ad.VASTParser_Factory;
import com.dortevan.reutersplayer.databindingUtil.TypefaceProvider;
import com.dortevan.reutersplayer.databindingUtil.TypefaceProvider_Factory;
import com.dortevan.reutersplayer.framework.RequestInterceptor;
import com.dortevan.reutersplayer.framework.api.AuthenticationApi;
import com.dortevan.reutersplayer.framework.api.ReutersNowProgramApi;
import com.dortevan.reutersplayer.framework.api.TeasersApi;
import com.dortevan.reutersplayer.interfaces.CoreModuleFactory;
import com.dortevan.reutersplayer.interfaces.CoreModuleFactory_MembersInjector;
import com.dortevan.reutersplayer.model.CoreProgramModuleImpl;
import com.dortevan.reutersplayer.model.CoreProgramModuleImpl_Factory;
import com.dortevan.reutersplayer.modules.AdvertisementModule;
import com.dortevan.reutersplayer.modules.AdvertisementModule_GetAdvertisementConfigurationFactory;
import com.dortevan.reutersplayer.modules.AdvertisementModule_GetAdvertisingIdClientFactory;
import com.dortevan.reutersplayer.modules.AdvertisementModule_GetVASTMediaPickerFactory;
import com.dortevan.reutersplayer.modules.AdvertisementModule_GetVASTProcessorFactory;
import com.dortevan.reutersplayer.modules.AndroidModule;
import com.dortevan.reutersplayer.modules.AndroidModule_GetAnonymousUserIdFactory;
import com.dortevan.reutersplayer.modules.AndroidModule_ProvideApplicationContextFactory;
import com.dortevan.reutersplayer.modules.AndroidModule_ProvideAssetManagerFactory;
import com.dortevan.reutersplayer.modules.AndroidModule_ProvideSharedPreferencesFactory;
import com.dortevan.reutersplayer.modules.ApiModule;
import com.dortevan.reutersplayer.modules.ApiModule_GetAuthencateApiFactory;
import com.dortevan.reutersplayer.modules.ApiModule_GetJacksonConverterFactory;
import com.dortevan.reutersplayer.modules.ApiModule_GetObjectMapperFactory;
import com.dortevan.reutersplayer.modules.ApiModule_GetRetrofitFactory;
import com.dortevan.reutersplayer.modules.ApiModule_GetRetrofitSopeFactory;
import com.dortevan.reutersplayer.modules.ApiModule_GetReutersNowProgramApiFactory;
import com.dortevan.reutersplayer.modules.ApiModule_GetTeasersProgramApiFactory;
import com.dortevan.reutersplayer.modules.ApiModule_ProvideOkHttpClientFactory;
import com.dortevan.reutersplayer.modules.ApiModule_ProvideRequestInterceptorFactory;
import com.dortevan.reutersplayer.modules.MainModule;
import com.dortevan.reutersplayer.player.ReutersMediaController;
import com.dortevan.reutersplayer.player.ReutersMediaController_Factory;
import com.dortevan.reutersplayer.player.ReutersMediaController_MembersInjector;
import com.dortevan.reutersplayer.player.VideoPlayer;
import com.dortevan.reutersplayer.player.VideoPlayer_MembersInjector;
import com.dortevan.reutersplayer.sound.AudioPlayer;
import com.dortevan.reutersplayer.sound.TimeAnnouncer;
import com.dortevan.reutersplayer.sound.TimeAnnouncer_Factory;
import com.dortevan.reutersplayer.views.VideoPlayerView;
import com.dortevan.reutersplayer.views.VideoPlayerView_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.nexage.sourcekit.vast.processor.VASTMediaPicker;
import org.nexage.sourcekit.vast.processor.VASTProcessor;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DaggerMainComponent implements MainComponent {
  private Provider<AdImpressionUrlBuilder> adImpressionUrlBuilderProvider;

  /**
   * Kept so getAssetManager and getSharedPreferences can call the module's provide methods
   * directly instead of going through a stored Provider.
   */
  private AndroidModule androidModule;

  private Provider<CoreProgramModuleImpl> coreProgramModuleImplProvider;

  private Provider<AdvertisementConfiguration> getAdvertisementConfigurationProvider;

  private Provider<AdvertisingIdClient> getAdvertisingIdClientProvider;

  private Provider<String> getAnonymousUserIdProvider;

  private Provider<AuthenticationApi> getAuthencateApiProvider;

  private Provider<Converter.Factory> getJacksonConverterProvider;

  private Provider<ObjectMapper> getObjectMapperProvider;

  private Provider<Retrofit> getRetrofitProvider;

  private Provider<Retrofit> getRetrofitSopeProvider;

  private Provider<ReutersNowProgramApi> getReutersNowProgramApiProvider;

  private Provider<TeasersApi> getTeasersProgramApiProvider;

  private Provider<VASTMediaPicker> getVASTMediaPickerProvider;

  private Provider<VASTProcessor> getVASTProcessorProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<AssetManager> provideAssetManagerProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<RequestInterceptor> provideRequestInterceptorProvider;

  private Provider<TypefaceProvider> typefaceProvider;

  private Provider<VASTParser> vASTParserProvider;

  /**
   * Only Builder.build calls this, after it has made sure every module field is non-null.
   */
  private DaggerMainComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // DoubleCheck wraps the factory, so the context is produced on the first get and the same
    // instance is returned afterwards. Most providers below take it as an input.
    this.provideApplicationContextProvider = dagger.internal.DoubleCheck.provider(AndroidModule_ProvideApplicationContextFactory.create(builder.androidModule));
    this.getObjectMapperProvider = ApiModule_GetObjectMapperFactory.create(builder.apiModule);
    // The converter provider depends on the object mapper provider, so the mapper provider must be
    // assigned first. This same converter provider serves both Retrofit instances.
    this.getJacksonConverterProvider = ApiModule_GetJacksonConverterFactory.create(builder.apiModule, getObjectMapperProvider);
    this.getAdvertisingIdClientProvider = AdvertisementModule_GetAdvertisingIdClientFactory.create(builder.advertisementModule, provideApplicationContextProvider);
    // The advertising configuration is derived from the advertising id client, which itself needs
    // the context provider created above.
    this.getAdvertisementConfigurationProvider = AdvertisementModule_GetAdvertisementConfigurationFactory.create(builder.advertisementModule, getAdvertisingIdClientProvider);
    this.getAnonymousUserIdProvider = AndroidModule_GetAnonymousUserIdFactory.create(builder.androidModule, provideApplicationContextProvider);
    // The request interceptor combines the context, the advertising configuration and the
    // anonymous user id, so all three providers must exist before this line.
    this.provideRequestInterceptorProvider = ApiModule_ProvideRequestInterceptorFactory.create(builder.apiModule, provideApplicationContextProvider, getAdvertisementConfigurationProvider, getAnonymousUserIdProvider);
    this.provideOkHttpClientProvider = ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule, provideRequestInterceptorProvider);
    // This Retrofit is cached, so the converter and client providers, which are not wrapped in
    // DoubleCheck, are asked only when it is first built. It backs the program and authentication
    // APIs.
    this.getRetrofitProvider = dagger.internal.DoubleCheck.provider(ApiModule_GetRetrofitFactory.create(builder.apiModule, getJacksonConverterProvider, provideOkHttpClientProvider));
    this.getReutersNowProgramApiProvider = dagger.internal.DoubleCheck.provider(ApiModule_GetReutersNowProgramApiFactory.create(builder.apiModule, getRetrofitProvider));
    this.getAuthencateApiProvider = dagger.internal.DoubleCheck.provider(ApiModule_GetAuthencateApiFactory.create(builder.apiModule, getRetrofitProvider));
    // A second cached Retrofit built from the same converter and client providers. It asks them
    // separately from the first one, and only the teasers API uses it.
    this.getRetrofitSopeProvider = dagger.internal.DoubleCheck.provider(ApiModule_GetRetrofitSopeFactory.create(builder.apiModule, getJacksonConverterProvider, provideOkHttpClientProvider));
    this.getTeasersProgramApiProvider = dagger.internal.DoubleCheck.provider(ApiModule_GetTeasersProgramApiFactory.create(builder.apiModule, getRetrofitSopeProvider));
    this.getVASTMediaPickerProvider = AdvertisementModule_GetVASTMediaPickerFactory.create(builder.advertisementModule);
    this.getVASTProcessorProvider = AdvertisementModule_GetVASTProcessorFactory.create(builder.advertisementModule, getVASTMediaPickerProvider);
    // The parser chain runs from the media picker into the VAST processor and then into the
    // parser. None of these three providers is wrapped in DoubleCheck.
    this.vASTParserProvider = VASTParser_Factory.create(getVASTProcessorProvider);
    this.adImpressionUrlBuilderProvider = AdImpressionUrlBuilder_Factory.create(getAdvertisementConfigurationProvider);
    // The core module is cached, so its six inputs are resolved only once, when its provider is
    // first read.
    this.coreProgramModuleImplProvider = dagger.internal.DoubleCheck.provider(CoreProgramModuleImpl_Factory.create(provideApplicationContextProvider, getReutersNowProgramApiProvider, getAuthencateApiProvider, getTeasersProgramApiProvider, vASTParserProvider, adImpressionUrlBuilderProvider));
    this.androidModule = builder.androidModule;
    this.provideAssetManagerProvider = AndroidModule_ProvideAssetManagerFactory.create(builder.androidModule, provideApplicationContextProvider);
    // The asset manager provider is read only here. Because the typeface provider is cached,
    // getTypefaceProvider and every VideoPlayerView share one TypefaceProvider.
    this.typefaceProvider = dagger.internal.DoubleCheck.provider(TypefaceProvider_Factory.create(provideAssetManagerProvider));
  }

  @Override
  public void inject(VideoPlayer videoPlayer) {
    injectVideoPlayer(videoPlayer);
  }

  @Override
  public TypefaceProvider getTypefaceProvider() {
    // Returns the cached instance, the same one that is injected into every VideoPlayerView.
    return typefaceProvider.get();
  }

  @Override
  public void inject(VideoPlayerView videoPlayerView) {
    injectVideoPlayerView(videoPlayerView);
  }

  @Override
  public void inject(CoreModuleFactory coreModuleFactory) {
    injectCoreModuleFactory(coreModuleFactory);
  }

  /**
   * A new AdTracker and AdTrackerClient are made on every call, so each injected VideoPlayer gets
   * its own tracker.
   */
  private AdTracker getAdTracker() {
    return new AdTracker(new AdTrackerClient());
  }

  private AssetManager getAssetManager() {
    // Calls the module method directly on each call rather than going through
    // provideAssetManagerProvider. A null result throws a NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        AndroidModule_ProvideAssetManagerFactory.proxyProvideAssetManager(androidModule, provideApplicationContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private AudioPlayer getAudioPlayer() {
    // A new AudioPlayer is made on each call, built on the cached application context.
    return new AudioPlayer(provideApplicationContextProvider.get());
  }

  private TimeAnnouncer getTimeAnnouncer() {
    // Each TimeAnnouncer gets an asset manager from a fresh getAssetManager call.
    return TimeAnnouncer_Factory.newTimeAnnouncer(getAssetManager());
  }

  /**
   * Returns the same instance it was given, with its tracker, audio player and time announcer
   * filled in. Each of these values is newly built for this call.
   */
  private VideoPlayer injectVideoPlayer(VideoPlayer instance) {
    VideoPlayer_MembersInjector.injectMAdTracker(instance, getAdTracker());
    VideoPlayer_MembersInjector.injectMAudioPlayer(instance, getAudioPlayer());
    VideoPlayer_MembersInjector.injectMTimeAnnouncer(instance, getTimeAnnouncer());
    return instance;
  }

  private VideoPlayerView injectVideoPlayerView(VideoPlayerView instance) {
    // The media controller and this view each receive SharedPreferences from a separate
    // getSharedPreferences call, so the module's provide method runs twice for each view
    // injection.
    VideoPlayerView_MembersInjector.injectMReutersMediaController(instance, getReutersMediaController());
    VideoPlayerView_MembersInjector.injectMSharePreferences(instance, getSharedPreferences());
    VideoPlayerView_MembersInjector.injectTypefaces(instance, typefaceProvider.get());
    return instance;
  }

  private ReutersMediaController getReutersMediaController() {
    // Each view injection asks the factory for its own controller and then fills that controller's
    // preference field before returning it.
    return injectReutersMediaController(ReutersMediaController_Factory.newReutersMediaController());
  }

  private ReutersMediaController injectReutersMediaController(ReutersMediaController instance) {
    ReutersMediaController_MembersInjector.injectMPreference(instance, getSharedPreferences());
    return instance;
  }

  private SharedPreferences getSharedPreferences() {
    // Like getAssetManager, this calls the module directly on each call and turns a null result
    // into a NullPointerException.
    return Preconditions.checkNotNull(
        AndroidModule_ProvideSharedPreferencesFactory.proxyProvideSharedPreferences(androidModule, provideApplicationContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private CoreModuleFactory injectCoreModuleFactory(CoreModuleFactory instance) {
    // Every CoreModuleFactory receives the same cached CoreProgramModuleImpl from this component.
    CoreModuleFactory_MembersInjector.injectCoreProgramModuleImpl(instance, coreProgramModuleImplProvider.get());
    return instance;
  }

  public static final class Builder {
    private AdvertisementModule advertisementModule;

    private AndroidModule androidModule;

    private ApiModule apiModule;

    private Builder() {  
    }

    /**
     * The AndroidModule has no default and must be supplied. A missing ApiModule or
     * AdvertisementModule is replaced with a new instance before the component is built.
     */
    public MainComponent build() {  
      if (androidModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (advertisementModule == null) {
        this.advertisementModule = new AdvertisementModule();
      }
      return new DaggerMainComponent(this);
    }

    public Builder advertisementModule(AdvertisementModule advertisementModule) {  
      // The setters reject null at once, so build can treat any set field as usable. A later call
      // replaces the module set earlier.
      this.advertisementModule = Preconditions.checkNotNull(advertisementModule);
      return this;
    }

    public Builder androidModule(AndroidModule androidModule) {  
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {  
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * The module is null-checked and then discarded; nothing in this component reads it.
     */
    @Deprecated
    public Builder mainModule(MainModule mainModule) {  
      Preconditions.checkNotNull(mainModule);
      return this;
    }
  }
}
