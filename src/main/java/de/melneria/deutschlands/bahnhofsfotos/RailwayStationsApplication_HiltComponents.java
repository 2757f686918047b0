/*
 * Defines the Dagger component tree that Hilt uses for the application. SingletonC is the root and
 * holds the app-wide modules; each nested subcomponent covers a shorter Android scope. A parent
 * gets a child through a small builder module that declares the subcomponent and binds its Builder
 * to the matching Hilt builder interface. The chain runs from SingletonC to ActivityRetainedC and
 * ServiceC, from ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC and
 * ViewC, and from FragmentC to ViewWithFragmentC. Hilt reaches each component through the
 * entry-point and injector interfaces that component implements.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import de.melneria.deutschlands.bahnhofsfotos.di.DatabaseModule;
import de.melneria.deutschlands.bahnhofsfotos.di.PreferencesModule;
import de.melneria.deutschlands.bahnhofsfotos.di.RSAPIModule;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.CountryViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.DetailsViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.HighScoreViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.InboxViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MainViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.MyDataViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.OutboxViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.ProblemReportViewModel_HiltModules;
import de.melneria.deutschlands.bahnhofsfotos.viewmodel.UploadViewModel_HiltModules;

import jakarta.inject.Singleton;

/**
 * Hilt component hierarchy whose root is {@link SingletonC}.
 */
public final class RailwayStationsApplication_HiltComponents {
  /**
   * The private constructor keeps the class from being instantiated, since it only groups nested
   * types.
   */
  private RailwayStationsApplication_HiltComponents() {
  }

  /**
   * This is the innermost component, for views created inside a fragment; it lists no modules of
   * its own, so it only sees bindings inherited through FragmentC and its parents.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * FragmentC hands out this builder through ViewWithFragmentCBuilderModule and
     * ViewComponentManager's entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * This is the fragment-scoped component, and including ViewWithFragmentCBuilderModule makes
   * ViewWithFragmentC its child. The entry-point interfaces let ViewComponentManager and the
   * default ViewModel factories fetch their builders and factories from it.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * This component is for views hosted directly by an activity; ActivityC makes it a child through
   * ViewCBuilderModule.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * This is the ViewModel component; each listed BindsModule contributes one ViewModel that
   * HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. A ViewModel left out of this
   * list has no binding for that factory to use.
   */
  @Subcomponent(
      modules = {
          CountryViewModel_HiltModules.BindsModule.class,
          DetailsViewModel_HiltModules.BindsModule.class,
          HighScoreViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InboxViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MyDataViewModel_HiltModules.BindsModule.class,
          OutboxViewModel_HiltModules.BindsModule.class,
          ProblemReportViewModel_HiltModules.BindsModule.class,
          UploadViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ActivityRetainedC reaches this builder through ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * This is the activity component, and implementing the activity injector interfaces, from
   * CountryActivity to UploadActivity, lets Hilt inject those activities from here.
   * FragmentCBuilderModule and ViewCBuilderModule make fragments and views its children.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, CountryActivity_GeneratedInjector, DetailsActivity_GeneratedInjector, HighScoreActivity_GeneratedInjector, InboxActivity_GeneratedInjector, IntroSliderActivity_GeneratedInjector, MainActivity_GeneratedInjector, MapsActivity_GeneratedInjector, MyDataActivity_GeneratedInjector, OutboxActivity_GeneratedInjector, ProblemReportActivity_GeneratedInjector, UploadActivity_GeneratedInjector {
    // ActivityCBuilderModule binds this builder, and ActivityRetainedC hands it out via
    // ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * This component sits between the singleton and activity scopes and is the parent of both
   * ActivityC and ViewModelC. Each ViewModel KeyModule here pairs with the BindsModule of the same
   * name in ViewModelC. The lifecycle and SavedStateHandle modules provide state that is shared by
   * the ViewModels of one activity.
   */
  @Subcomponent(
      modules = {
          CountryViewModel_HiltModules.KeyModule.class,
          DetailsViewModel_HiltModules.KeyModule.class,
          HighScoreViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          InboxViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MyDataViewModel_HiltModules.KeyModule.class,
          OutboxViewModel_HiltModules.KeyModule.class,
          ProblemReportViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          UploadViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // SingletonC hands out this builder through the ActivityRetainedComponentBuilder entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * This is the service component, a child of SingletonC; with no modules of its own, services see
   * only singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * This builder is exposed to ServiceComponentManager through the entry point on SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * This root component combines the application context with the database, preferences and RSAPI
   * modules. Both Singleton annotations are present so bindings scoped with either the jakarta or
   * the javax annotation are accepted here.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          PreferencesModule.class,
          RSAPIModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, RailwayStationsApplication_GeneratedInjector {
  }

  /**
   * Each builder module below follows the same shape: declaring the subcomponent makes it a child
   * of whichever component includes the module.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * The Binds method exposes the concrete Builder under the Hilt builder type that the component
     * managers request.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * The same builder binding is made here for fragments.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * The same builder binding is made here for activity views.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * The same builder binding is made here for ViewModels.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * The same builder binding is made here for activities.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * The same builder binding is made here for the retained activity scope.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * The same builder binding is made here for services.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
