/*
 * Builds and wires the app's object graph through Hilt and Dagger. An application-wide component
 * (ComponentImpl) owns memoised providers for the preferences service, the RSAPI client, the
 * Room-style database and the two repositories. Nested components for the retained activity, the
 * activity, the fragment, the view, the view model and the service each keep references to their
 * parent components and read from those shared providers. Control starts at builder() and
 * Builder.build(), then goes to retainedComponentBuilder(), then activityComponentBuilder(), and
 * from there to the fragment, view and view-model builders. Each child builder must have its
 * required argument set before build() is called.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import de.melneria.deutschlands.bahnhofsfotos.db.AppDatabase;
import de.melneria.deutschlands.bahnhofsfotos.db.CountryDao;
import de.melneria.deutschlands.bahnhofsfotos.db.StationDao;
import de.melneria.deutschlands.bahnhofsfotos.db.UploadDao;
import de.melneria.deutschlands.bahnhofsfotos.di.DatabaseModule;
import de.melneria.deutschlands.bahnhofsfotos.di.DatabaseModule_ProvideAppDatabaseFactory;
import de.melneria.deutschlands.bahnhofsfotos.di.DatabaseModule_ProvideCountryDaoFactory;
import de.melneria.deutschlands.bahnhofsfotos.di.DatabaseModule_ProvideStationDaoFactory;
import de.melneria.deutschlands.bahnhofsfotos.di.DatabaseModule_ProvideUploadDaoFactory;
import de.melneria.deutschlands.bahnhofsfotos.di.PreferencesModule;
import de.melneria.deutschlands.bahnhofsfotos.di.PreferencesModule_ProvidePreferencesServiceFactory;
import de.melneria.deutschlands.bahnhofsfotos.di.RSAPIModule;
import de.melneria.deutschlands.bahnhofsfotos.di.RSAPIModule_ProvideRSAPIClientFactory;
import de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository;
import de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository;
import de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient;
import de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.CountryViewModel;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.CountryViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.CountryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.CountryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.DetailsViewModel;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.DetailsViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.DetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.DetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.HighScoreViewModel;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.HighScoreViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.HighScoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.HighScoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.InboxViewModel;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.InboxViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.InboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.InboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MainViewModel;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MainViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MyDataViewModel;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MyDataViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MyDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MyDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.OutboxViewModel;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.OutboxViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.OutboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.OutboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.ProblemReportViewModel;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.ProblemReportViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.ProblemReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.ProblemReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.UploadViewModel;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.UploadViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.UploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.UploadViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The suppressed warnings cover the unchecked (T) casts in every SwitchingProvider.get and the raw
 * Provider casts in getHiltViewModelMap.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerRailwayStationsApplication_HiltComponents_SingletonC {
  private DaggerRailwayStationsApplication_HiltComponents_SingletonC() {
  }

  // Each call returns a new Builder. Every ComponentImpl built from one has its own set of
  // singletons, so two builds never share a database or client instance.
  public static Builder builder() {
    return new Builder();
  }

  // Collects module instances before the graph is created. Only the application context module has
  // to be supplied; the other three fall back to default instances in build().
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private DatabaseModule databaseModule;

    private PreferencesModule preferencesModule;

    private RSAPIModule rSAPIModule;

    private Builder() {
    }

    /**
     * Each setter rejects null through checkNotNull, which throws NullPointerException. Calling a
     * setter twice keeps only the last value.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder rSAPIModule(RSAPIModule rSAPIModule) {
      this.rSAPIModule = Preconditions.checkNotNull(rSAPIModule);
      return this;
    }

    public RailwayStationsApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule was never set, because every
      // Context-dependent binding below reads it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Any module the caller did not supply is created with its no-argument constructor, so
      // custom module instances are optional.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (rSAPIModule == null) {
        this.rSAPIModule = new RSAPIModule();
      }
      // The argument order here is context, database, preferences, RSAPI, and it must match the
      // ComponentImpl constructor's parameter order.
      return new ComponentImpl(applicationContextModule, databaseModule, preferencesModule, rSAPIModule);
    }
  }

  // Creates the retained-activity component. The SavedStateHandleHolder is mandatory and is
  // checked for presence in build().
  private static final class ActivityRetainedCBuilder implements RailwayStationsApplication_HiltComponents.ActivityRetainedC.Builder {
    private final ComponentImpl componentImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public RailwayStationsApplication_HiltComponents.ActivityRetainedC build() {
      // Fails with IllegalStateException if savedStateHandleHolder(...) was not called first.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(componentImpl, savedStateHandleHolder);
    }
  }

  // Carries the application and retained components down to a new activity component. The Activity
  // must be set before build().
  private static final class ActivityCBuilder implements RailwayStationsApplication_HiltComponents.ActivityC.Builder {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public RailwayStationsApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(componentImpl, activityRetainedCImpl, activity);
    }
  }

  // Carries the three enclosing components down to a fragment component; a non-null Fragment is
  // required.
  private static final class FragmentCBuilder implements RailwayStationsApplication_HiltComponents.FragmentC.Builder {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public RailwayStationsApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(componentImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds the view-inside-fragment component. It passes four parent components so that the child
  // can reach every enclosing scope.
  private static final class ViewWithFragmentCBuilder implements RailwayStationsApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    /**
     * Only stores the parents; the View is supplied later through view(...).
     */
    private ViewWithFragmentCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RailwayStationsApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(componentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds a view component attached directly to an activity, without a fragment between them.
  private static final class ViewCBuilder implements RailwayStationsApplication_HiltComponents.ViewC.Builder {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RailwayStationsApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(componentImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one ViewModelCImpl per view model instance. Both the SavedStateHandle and the
  // ViewModelLifecycle must be supplied.
  private static final class ViewModelCBuilder implements RailwayStationsApplication_HiltComponents.ViewModelC.Builder {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public RailwayStationsApplication_HiltComponents.ViewModelC build() {
      // The handle is checked before the lifecycle, so when both are missing the error names
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(componentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds a service component, which needs only the application component and a non-null Service.
  private static final class ServiceCBuilder implements RailwayStationsApplication_HiltComponents.ServiceC.Builder {
    private final ComponentImpl componentImpl;

    private Service service;

    private ServiceCBuilder(ComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public RailwayStationsApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(componentImpl, service);
    }
  }

  // The innermost component. It holds the full parent chain and provides no bindings of its own
  // here.
  private static final class ViewWithFragmentCImpl extends RailwayStationsApplication_HiltComponents.ViewWithFragmentC {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * A self-alias like the ones in the other component classes, used where a nested type needs
     * this component as a parent argument.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // A fragment-level component. It delegates view-model factory creation to its activity and is
  // the parent of view-with-fragment components.
  private static final class FragmentCImpl extends RailwayStationsApplication_HiltComponents.FragmentC {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Fragments reuse the activity's view-model keys and builder. ActivityCImpl creates a fresh
     * factory object on every call, so this result is not cached.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component as the fourth parent, so views inside the fragment can reach
     * it.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(componentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // A view component attached to an activity. It keeps the parent references only.
  private static final class ViewCImpl extends RailwayStationsApplication_HiltComponents.ViewC {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(ComponentImpl componentImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // The activity-level component. Each public inject method forwards to a private helper that sets
  // the activity's fields from ComponentImpl's memoised providers, so every activity receives the
  // same service, client and repository instances.
  private static final class ActivityCImpl extends RailwayStationsApplication_HiltComponents.ActivityC {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectHighScoreActivity(HighScoreActivity highScoreActivity) {
      injectHighScoreActivity2(highScoreActivity);
    }

    @Override
    public void injectIntroSliderActivity(IntroSliderActivity introSliderActivity) {
      injectIntroSliderActivity2(introSliderActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectMapsActivity(MapsActivity mapsActivity) {
      injectMapsActivity2(mapsActivity);
    }

    @Override
    public void injectOutboxActivity(OutboxActivity outboxActivity) {
      injectOutboxActivity2(outboxActivity);
    }

    @Override
    public void injectUploadActivity(UploadActivity uploadActivity) {
      injectUploadActivity2(uploadActivity);
    }

    /**
     * CountryActivity, DetailsActivity, InboxActivity, MyDataActivity and ProblemReportActivity
     * get no field injection here. Their dependencies come only through the view models created by
     * the factory below.
     */
    @Override
    public void injectCountryActivity(CountryActivity countryActivity) {
    }

    @Override
    public void injectDetailsActivity(DetailsActivity detailsActivity) {
    }

    @Override
    public void injectInboxActivity(InboxActivity inboxActivity) {
    }

    @Override
    public void injectMyDataActivity(MyDataActivity myDataActivity) {
    }

    @Override
    public void injectProblemReportActivity(ProblemReportActivity problemReportActivity) {
    }

    /**
     * Returns a new factory on each call. It combines the set of view-model keys with a fresh
     * ViewModelCBuilder, so each view model it creates gets its own ViewModelCImpl.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(componentImpl, activityRetainedCImpl));
    }

    /**
     * Builds a nine-entry map keyed by class-name strings. LazyClassKeyMap turns those names into
     * Class keys only when a lookup happens. The keys list the view model classes this graph can
     * create. Adding a view model means raising the capacity of 9, adding a put here and in
     * getHiltViewModelMap, and adding a case in ViewModelCImpl.SwitchingProvider.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(9).put(CountryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CountryViewModel_HiltModules.KeyModule.provide()).put(DetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DetailsViewModel_HiltModules.KeyModule.provide()).put(HighScoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HighScoreViewModel_HiltModules.KeyModule.provide()).put(InboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InboxViewModel_HiltModules.KeyModule.provide()).put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide()).put(MyDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MyDataViewModel_HiltModules.KeyModule.provide()).put(OutboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OutboxViewModel_HiltModules.KeyModule.provide()).put(ProblemReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProblemReportViewModel_HiltModules.KeyModule.provide()).put(UploadViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UploadViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * A new builder per call. Callers must set the handle and the lifecycle before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(componentImpl, activityRetainedCImpl);
    }

    /**
     * Passes this activity as a parent, so fragment components share the same activity-scoped
     * chain.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(componentImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(componentImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets four fields. On the first call in a fresh graph, stationRepositoryProvider.get() also
     * builds the database, the client and the preferences service. The later calls in this method
     * then return those cached objects.
     */
    private MapsActivity injectMapsActivity2(MapsActivity instance) {
      MapsActivity_MembersInjector.injectRepository(instance, componentImpl.stationRepositoryProvider.get());
      MapsActivity_MembersInjector.injectUploadRepository(instance, componentImpl.uploadRepositoryProvider.get());
      MapsActivity_MembersInjector.injectPreferencesService(instance, componentImpl.providePreferencesServiceProvider.get());
      MapsActivity_MembersInjector.injectRsapiClient(instance, componentImpl.provideRSAPIClientProvider.get());
      return instance;
    }

    /**
     * Only the preferences service and the RSAPI client are set, in that order. Both are shared
     * singletons, so the order has no effect on the result.
     */
    private UploadActivity injectUploadActivity2(UploadActivity instance) {
      UploadActivity_MembersInjector.injectPreferencesService(instance, componentImpl.providePreferencesServiceProvider.get());
      UploadActivity_MembersInjector.injectRsapiClient(instance, componentImpl.provideRSAPIClientProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectPreferencesService(instance, componentImpl.providePreferencesServiceProvider.get());
      MainActivity_MembersInjector.injectRsapiClient(instance, componentImpl.provideRSAPIClientProvider.get());
      return instance;
    }

    /**
     * OutboxActivity receives only the client. Its upload data comes from OutboxViewModel.
     */
    private OutboxActivity injectOutboxActivity2(OutboxActivity instance) {
      OutboxActivity_MembersInjector.injectRsapiClient(instance, componentImpl.provideRSAPIClientProvider.get());
      return instance;
    }

    /**
     * HighScoreActivity and IntroSliderActivity both receive only the shared preferences service.
     */
    private HighScoreActivity injectHighScoreActivity2(HighScoreActivity instance) {
      HighScoreActivity_MembersInjector.injectPreferencesService(instance, componentImpl.providePreferencesServiceProvider.get());
      return instance;
    }

    private IntroSliderActivity injectIntroSliderActivity2(IntroSliderActivity instance) {
      IntroSliderActivity_MembersInjector.injectPreferencesService(instance, componentImpl.providePreferencesServiceProvider.get());
      return instance;
    }
  }

  // One instance is created per view model through ViewModelCBuilder. Its providers are not
  // wrapped in DoubleCheck, so every get() constructs a new view model, while the repositories and
  // services passed in stay the shared singletons from ComponentImpl.
  private static final class ViewModelCImpl extends RailwayStationsApplication_HiltComponents.ViewModelC {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    Provider<CountryViewModel> countryViewModelProvider;

    Provider<DetailsViewModel> detailsViewModelProvider;

    Provider<HighScoreViewModel> highScoreViewModelProvider;

    Provider<InboxViewModel> inboxViewModelProvider;

    Provider<MainViewModel> mainViewModelProvider;

    Provider<MyDataViewModel> myDataViewModelProvider;

    Provider<OutboxViewModel> outboxViewModelProvider;

    Provider<ProblemReportViewModel> problemReportViewModelProvider;

    Provider<UploadViewModel> uploadViewModelProvider;

    ViewModelCImpl(ComponentImpl componentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.componentImpl = componentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Sets up the nine view-model providers right after the parent references are assigned,
      // because the providers capture componentImpl and viewModelCImpl.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The numbers 0 to 8 select the case in SwitchingProvider.get. A provider whose id points at
      // the wrong case would return a different class than its declared type. An id with no case
      // throws AssertionError on get().
      this.countryViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.detailsViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.highScoreViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.inboxViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.mainViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.myDataViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.outboxViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.problemReportViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.uploadViewModelProvider = new SwitchingProvider<>(componentImpl, activityRetainedCImpl, viewModelCImpl, 8);
    }

    /**
     * Maps the same nine class names to their providers, using the BindsModule key names. The raw
     * Provider casts are needed because, for example, Provider<CountryViewModel> is not a
     * Provider<ViewModel> under Java generics.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(9).put(CountryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) countryViewModelProvider)).put(DetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) detailsViewModelProvider)).put(HighScoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) highScoreViewModelProvider)).put(InboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) inboxViewModelProvider)).put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainViewModelProvider)).put(MyDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) myDataViewModelProvider)).put(OutboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) outboxViewModelProvider)).put(ProblemReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) problemReportViewModelProvider)).put(UploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) uploadViewModelProvider)).build());
    }

    /**
     * Empty, because none of the nine view models is created through an assisted factory.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * One class serves all nine view models, chosen by id. Each get() reads dependencies from
     * componentImpl at call time, not at construction.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ComponentImpl componentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(ComponentImpl componentImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.componentImpl = componentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case builds a new instance. For example, id 3 reads the client from
        // provideRSAPIClientProvider and returns a new InboxViewModel, and two calls return two
        // distinct view models sharing one client.
        switch (id) {
          case 0: // de.melneria.deutschlands.bahnhofsfotos.viewmodel.CountryViewModel 
          return (T) new CountryViewModel(componentImpl.stationRepositoryProvider.get(), componentImpl.providePreferencesServiceProvider.get());

          case 1: // de.melneria.deutschlands.bahnhofsfotos.viewmodel.DetailsViewModel 
          // DetailsViewModel is the only view model here that also receives the application
          // Context, taken from ApplicationContextModule.
          return (T) new DetailsViewModel(componentImpl.stationRepositoryProvider.get(), componentImpl.uploadRepositoryProvider.get(), componentImpl.providePreferencesServiceProvider.get(), componentImpl.provideRSAPIClientProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 2: // de.melneria.deutschlands.bahnhofsfotos.viewmodel.HighScoreViewModel 
          return (T) new HighScoreViewModel(componentImpl.stationRepositoryProvider.get(), componentImpl.provideRSAPIClientProvider.get(), componentImpl.providePreferencesServiceProvider.get());

          case 3: // de.melneria.deutschlands.bahnhofsfotos.viewmodel.InboxViewModel 
          return (T) new InboxViewModel(componentImpl.provideRSAPIClientProvider.get());

          case 4: // de.melneria.deutschlands.bahnhofsfotos.viewmodel.MainViewModel 
          return (T) new MainViewModel(componentImpl.stationRepositoryProvider.get(), componentImpl.providePreferencesServiceProvider.get());

          case 5: // de.melneria.deutschlands.bahnhofsfotos.viewmodel.MyDataViewModel 
          return (T) new MyDataViewModel(componentImpl.provideRSAPIClientProvider.get(), componentImpl.providePreferencesServiceProvider.get());

          case 6: // de.melneria.deutschlands.bahnhofsfotos.viewmodel.OutboxViewModel 
          return (T) new OutboxViewModel(componentImpl.uploadRepositoryProvider.get(), componentImpl.provideRSAPIClientProvider.get());

          case 7: // de.melneria.deutschlands.bahnhofsfotos.viewmodel.ProblemReportViewModel 
          return (T) new ProblemReportViewModel(componentImpl.stationRepositoryProvider.get(), componentImpl.uploadRepositoryProvider.get(), componentImpl.provideRSAPIClientProvider.get(), componentImpl.providePreferencesServiceProvider.get());

          case 8: // de.melneria.deutschlands.bahnhofsfotos.viewmodel.UploadViewModel 
          return (T) new UploadViewModel(componentImpl.stationRepositoryProvider.get(), componentImpl.uploadRepositoryProvider.get(), componentImpl.provideRSAPIClientProvider.get());

          // Reached only for an id outside 0 to 8. The id is included in the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // The retained-activity component. It owns the lifecycle object and is the parent of activity
  // and view-model components.
  private static final class ActivityRetainedCImpl extends RailwayStationsApplication_HiltComponents.ActivityRetainedC {
    private final ComponentImpl componentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(ComponentImpl componentImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.componentImpl = componentImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Wrapping the provider in DoubleCheck makes getActivityRetainedLifecycle return one shared
      // lifecycle object for the whole life of this component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(componentImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Passes this retained component along, so every activity built from it shares the same
      // retained lifecycle.
      return new ActivityCBuilder(componentImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * A single-case switcher. The id must be 0; any other value throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ComponentImpl componentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(ComponentImpl componentImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.componentImpl = componentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // The service-level component. It stores only the application component, so services get no
  // field injection here.
  private static final class ServiceCImpl extends RailwayStationsApplication_HiltComponents.ServiceC {
    private final ComponentImpl componentImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(ComponentImpl componentImpl, Service serviceParam) {
      this.componentImpl = componentImpl;


    }
  }

  // The application-wide component. Its five DoubleCheck providers create each shared object at
  // most once and hand that same instance to every child component.
  private static final class ComponentImpl extends RailwayStationsApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final PreferencesModule preferencesModule;

    private final RSAPIModule rSAPIModule;

    private final DatabaseModule databaseModule;

    private final ComponentImpl componentImpl = this;

    Provider<AppDatabase> provideAppDatabaseProvider;

    Provider<PreferencesService> providePreferencesServiceProvider;

    Provider<RSAPIClient> provideRSAPIClientProvider;

    Provider<StationRepository> stationRepositoryProvider;

    Provider<UploadRepository> uploadRepositoryProvider;

    ComponentImpl(ApplicationContextModule applicationContextModuleParam,
        DatabaseModule databaseModuleParam, PreferencesModule preferencesModuleParam,
        RSAPIModule rSAPIModuleParam) {
      // Module fields are assigned before initialize runs. This order matters for anything that
      // reads them, although the providers only read them inside get().
      this.preferencesModule = preferencesModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.rSAPIModule = rSAPIModuleParam;
      this.databaseModule = databaseModuleParam;
      initialize(applicationContextModuleParam, databaseModuleParam, preferencesModuleParam, rSAPIModuleParam);

    }

    /**
     * Not cached here. Each call asks the module for a DAO from the single memoised database; it
     * runs when StationRepository is first built, which happens once per component.
     */
    StationDao stationDao() {
      return DatabaseModule_ProvideStationDaoFactory.provideStationDao(databaseModule, provideAppDatabaseProvider.get());
    }

    CountryDao countryDao() {
      return DatabaseModule_ProvideCountryDaoFactory.provideCountryDao(databaseModule, provideAppDatabaseProvider.get());
    }

    /**
     * Used only by the UploadRepository case, which itself runs at most once.
     */
    UploadDao uploadDao() {
      return DatabaseModule_ProvideUploadDaoFactory.provideUploadDao(databaseModule, provideAppDatabaseProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam, final PreferencesModule preferencesModuleParam,
        final RSAPIModule rSAPIModuleParam) {
      // Provider ids are not in assignment order: 0 is preferences, 1 is the client, 3 is the
      // database, 2 is the station repository and 4 is the upload repository. Nothing is
      // constructed here. For example, the first stationRepositoryProvider.get() runs case 2,
      // which builds the database through stationDao() (case 3), reuses it for countryDao(),
      // builds the client (case 1), which first builds preferences (case 0), and then reuses the
      // cached preferences.
      this.providePreferencesServiceProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesService>(componentImpl, 0));
      this.provideRSAPIClientProvider = DoubleCheck.provider(new SwitchingProvider<RSAPIClient>(componentImpl, 1));
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(componentImpl, 3));
      this.stationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StationRepository>(componentImpl, 2));
      this.uploadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UploadRepository>(componentImpl, 4));
    }

    /**
     * An empty set means no module contributes to this option, so the library's default
     * fragment-context behavior applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call starts a new retained component, so separate activities get separate retained
      // lifecycles over the same singletons.
      return new ActivityRetainedCBuilder(componentImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(componentImpl);
    }

    @Override
    public void injectRailwayStationsApplication(
        RailwayStationsApplication railwayStationsApplication) {
      injectRailwayStationsApplication2(railwayStationsApplication);
    }

    /**
     * The application object receives only the preferences service. Calling this first creates the
     * memoised service, so later injections share that instance.
     */
    private RailwayStationsApplication injectRailwayStationsApplication2(
        RailwayStationsApplication instance) {
      RailwayStationsApplication_MembersInjector.injectPreferencesService(instance, providePreferencesServiceProvider.get());
      return instance;
    }

    /**
     * Resolves the five application-wide bindings by id. It is only ever reached through the
     * DoubleCheck wrappers, so each case runs at most once per component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ComponentImpl componentImpl;

      private final int id;

      SwitchingProvider(ComponentImpl componentImpl, int id) {
        this.componentImpl = componentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // de.melneria.deutschlands.bahnhofsfotos.util.PreferencesService 
          // Builds the preferences service from its module and the application Context. It depends
          // on no other provider, so it has no ordering requirement.
          return (T) PreferencesModule_ProvidePreferencesServiceFactory.providePreferencesService(componentImpl.preferencesModule, ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 1: // de.melneria.deutschlands.bahnhofsfotos.rsapi.RSAPIClient 
          // The client needs the preferences service, so building the client always creates or
          // reuses the preferences singleton first.
          return (T) RSAPIModule_ProvideRSAPIClientFactory.provideRSAPIClient(componentImpl.rSAPIModule, ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule), componentImpl.providePreferencesServiceProvider.get());

          case 2: // de.melneria.deutschlands.bahnhofsfotos.repository.StationRepository 
          // Gathers both DAOs, the client and the preferences service. The two DAO calls share one
          // database because provideAppDatabaseProvider is memoised.
          return (T) new StationRepository(componentImpl.stationDao(), componentImpl.countryDao(), componentImpl.provideRSAPIClientProvider.get(), componentImpl.providePreferencesServiceProvider.get());

          case 3: // de.melneria.deutschlands.bahnhofsfotos.db.AppDatabase 
          // Opens the database through the module with the application Context. Every DAO call
          // goes through this single instance.
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(componentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 4: // de.melneria.deutschlands.bahnhofsfotos.repository.UploadRepository 
          // UploadRepository depends only on the upload DAO, so building it creates the database
          // but not the client or the preferences service.
          return (T) new UploadRepository(componentImpl.uploadDao());

          // Any id other than 0 to 4 throws AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
