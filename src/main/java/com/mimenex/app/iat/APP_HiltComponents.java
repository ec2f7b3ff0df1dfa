/*
 * Declares the Dagger component tree that Hilt uses for this app: a singleton root with
 * activity-retained and service children, activity and view-model components under the retained
 * one, fragment and view components under the activity, and a view-with-fragment component under
 * the fragment. Each parent is linked to its child by one of the small builder modules at the top
 * of the class. Such a module names the child subcomponent and binds the child's Builder to Hilt's
 * generic builder type, so Hilt's component managers can create the child from its parent without
 * knowing these concrete classes. View models are registered in two halves: key modules in the
 * activity-retained component and binds modules in the view-model component. Bindings flow
 * downward only, so a component sees everything its ancestors provide but nothing from a sibling
 * branch.
 */
package com.mimenex.app.iat;

import com.mimenex.antiCounterfeitingCode.viewmodel.AntiBGViewModel_HiltModules;
import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel_HiltModules;
import com.mimenex.antiCounterfeitingCode.viewmodel.LocationAnticCounterfeitingMapViewModel_HiltModules;
import com.mimenex.app.iat.respository.RepositoryComponent;
import com.mimenex.app.iat.view.login.LoginViewModel_HiltModules;
import com.mimenex.app.iat.view.splash.SplashViewModel_HiltModules;
import com.mimenex.cloudService.basic.BasicViewModel_HiltModules;
import com.mimenex.cloudService.features.batterypower.vm.BatteryPowerHomeViewModel_HiltModules;
import com.mimenex.cloudService.features.batterypower.vm.BmsFaultHistoryViewModel_HiltModules;
import com.mimenex.cloudService.features.batterypower.vm.BmsInfoModel_HiltModules;
import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel_HiltModules;
import com.mimenex.cloudService.features.gasmachinery.vm.AddGasMaintenanceRecordViewModel_HiltModules;
import com.mimenex.cloudService.features.gasmachinery.vm.GasDrivingAdviceViewModel_HiltModules;
import com.mimenex.cloudService.features.gasmachinery.vm.GasMaintenanceRecordViewModel_HiltModules;
import com.mimenex.cloudService.features.gasmachinery.vm.GasVehicleAnalysisViewModel_HiltModules;
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel_HiltModules;
import com.mimenex.cloudService.features.machinery.vm.MachineryAnalysisViewModel_HiltModules;
import com.mimenex.cloudService.features.machinery.vm.MachineryFuelTankLevelViewModel_HiltModules;
import com.mimenex.cloudService.features.machinery.vm.MachineryInspectViewModel_HiltModules;
import com.mimenex.cloudService.features.machinery.vm.RealtimeViewModel_HiltModules;
import com.mimenex.cloudService.features.motorcade.vm.AddMotorcadeModel_HiltModules;
import com.mimenex.cloudService.features.motorcade.vm.AttendanceStatisticsModel_HiltModules;
import com.mimenex.cloudService.features.motorcade.vm.CurrentStateModel_HiltModules;
import com.mimenex.cloudService.features.motorcade.vm.DrivingBehaviorModel_HiltModules;
import com.mimenex.cloudService.features.motorcade.vm.EquipmentHealthModel_HiltModules;
import com.mimenex.cloudService.features.motorcade.vm.FaultViewModel_HiltModules;
import com.mimenex.cloudService.features.motorcade.vm.FaultyVehicleModel_HiltModules;
import com.mimenex.cloudService.features.motorcade.vm.FuelConsumptionRankingModel_HiltModules;
import com.mimenex.cloudService.features.motorcade.vm.MotorCafeHomeViewModel_HiltModules;
import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel_HiltModules;
import com.mimenex.cloudService.features.motorcade.vm.SingleVehicleStateModel_HiltModules;
import com.mimenex.cloudService.features.motorcade.vm.StateViewModel_HiltModules;
import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel_HiltModules;
import com.mimenex.cloudService.features.vehicle.vm.DrivingAdviceViewModel_HiltModules;
import com.mimenex.cloudService.features.vehicle.vm.FuelTankLevelViewModel_HiltModules;
import com.mimenex.cloudService.features.vehicle.vm.HistoricalRecordViewModel_HiltModules;
import com.mimenex.cloudService.features.vehicle.vm.LightTruckViewModel_HiltModules;
import com.mimenex.cloudService.features.vehicle.vm.LocationMapViewModel_HiltModules;
import com.mimenex.cloudService.features.vehicle.vm.MaintenanceRecordViewModel_HiltModules;
import com.mimenex.cloudService.features.vehicle.vm.MonthDataViewModel_HiltModules;
import com.mimenex.cloudService.features.vehicle.vm.OilRankViewModel_HiltModules;
import com.mimenex.cloudService.features.vehicle.vm.OtaViewModel_HiltModules;
import com.mimenex.cloudService.features.vehicle.vm.VehicleAnalysisViewModel_HiltModules;
import com.mimenex.cloudService.features.vehicle.vm.VehicleInspectViewModel_HiltModules;
import com.mimenex.cloudService.features.vehicle.vm.VehicleTrackViewModel_HiltModules;
import com.mimenex.cloudService.respository.di.RepositoryCloudServiceComponent;
import com.mimenex.home.repository.di.RepositoryHomeComponent;
import com.mimenex.home.view.HomeViewModel_HiltModules;
import com.mimenex.home.view.browser.BrowserViewModel_HiltModules;
import com.mimenex.home.view.faultcode.FaultCodeViewModel_HiltModules;
import com.mimenex.home.view.faultcode.detail.FaultCodeDetailViewModel_HiltModules;
import com.mimenex.home.view.myengine.MyEngineViewModel_HiltModules;
import com.mimenex.home.view.myengine.add.AddEngineViewModel_HiltModules;
import com.mimenex.home.view.myengine.box.binding.DrivingCompanionBoxBindingViewModel_HiltModules;
import com.mimenex.home.view.myengine.box.unbinding.DrivingCompanionBoxUnbindingViewModel_HiltModules;
import com.mimenex.home.view.myengine.brand.VehicleBrandSelectViewModel_HiltModules;
import com.mimenex.home.view.myengine.onekeyclearcode.OneKeyClearCodeViewModel_HiltModules;
import com.mimenex.home.view.myengine.setting.EngineSettingViewModel_HiltModules;
import com.mimenex.home.view.mypowerbattery.MyBatteryViewModel_HiltModules;
import com.mimenex.home.view.mypowerbattery.add.AddBatteryViewModel_HiltModules;
import com.mimenex.home.view.mypowerbattery.setting.BatterySettingViewModel_HiltModules;
import com.mimenex.home.view.news.NewsListViewModel_HiltModules;
import com.mimenex.home.view.news.detail.NewsDetailViewModel_HiltModules;
import com.mimenex.home.view.scanner.ScannerFormsViewModel_HiltModules;
import com.mimenex.home.view.scanner.dealer.EngineDealerListViewModel_HiltModules;
import com.mimenex.home.view.scanner.submitted.ScannerFormsSubmittedViewModel_HiltModules;
import com.mimenex.home.view.service.appointment.AppointmentListViewModel_HiltModules;
import com.mimenex.home.view.service.maintenance.ServiceMaintenanceViewModel_HiltModules;
import com.mimenex.home.view.service.maintenance.record.MaintenanceOrdersViewModel_HiltModules;
import com.mimenex.home.view.service.maintenance.record.score.MaintenanceOrderScoreViewModel_HiltModules;
import com.mimenex.home.view.service.maintenance.submit.MaintenanceSubmitViewModel_HiltModules;
import com.mimenex.home.view.service.maintenance.submit.fault.MaintenanceFaultSelectViewModel_HiltModules;
import com.mimenex.home.view.service.maintenance.submitted.MaintenanceSubmittedViewModel_HiltModules;
import com.mimenex.home.view.service.station.ServiceStationViewModel_HiltModules;
import com.mimenex.home.view.service.tracking.MaintenanceTrackingListViewModel_HiltModules;
import com.mimenex.home.view.service.tracking.detail.MaintenanceTrackingDetailViewModel_HiltModules;
import com.mimenex.mine.view.addres.AddressViewMode_HiltModules;
import com.mimenex.mine.view.coupon.MyCouponViewModel_HiltModules;
import com.mimenex.mine.view.invoice.InvoiceViewMode_HiltModules;
import com.mimenex.mine.view.message.MineMessageViewModel_HiltModules;
import com.mimenex.mine.view.message.notification.NotificationMessaeViewModel_HiltModules;
import com.mimenex.mine.view.message.service.ServiceMessageViewModel_HiltModules;
import com.mimenex.mine.view.message.service.details.ServiceMessageDetailsViewModel_HiltModules;
import com.mimenex.mine.view.order.MyOrderViewMode_HiltModules;
import com.mimenex.mine.view.points.PointsViewMode_HiltModules;
import com.mimenex.mine.view.privacy.PrivacyAgreementViewModel_HiltModules;
import com.mimenex.mine.view.signin.SigninViewMode_HiltModules;
import com.mimenex.mine.viewmodel.FeedbackModel_HiltModules;
import com.mimenex.mine.viewmodel.MemberBenefitsModel_HiltModules;
import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel_HiltModules;
import com.mimenex.mine.viewmodel.MineViewModel_HiltModules;
import com.mimenex.mine.viewmodel.MyBalanceModel_HiltModules;
import com.mimenex.mine.viewmodel.PhotoViewMode_HiltModules;
import com.mimenex.mine.viewmodel.PromotionRewardsViewMode_HiltModules;
import com.mimenex.mine.viewmodel.RedemptionCodeViewMode_HiltModules;
import com.mimenex.mine.viewmodel.SetViewModel_HiltModules;
import com.mimenex.mine.viewmodel.UserInfoViewModel_HiltModules;
import com.mimenex.mine.viewmodel.WithdrawImmediatelyViewModel_HiltModules;
import com.mimenex.shoppingMall.view.report.CounterfeitGoodsReportViewMode_HiltModules;
import com.mimenex.shoppingMall.viewmodel.AdvertisingViewModel_HiltModules;
import com.mimenex.shoppingMall.viewmodel.CardRollCenterViewMode_HiltModules;
import com.mimenex.shoppingMall.viewmodel.LiveBroadcastViewMode_HiltModules;
import com.mimenex.shoppingMall.viewmodel.LocationShoppingMapViewModel_HiltModules;
import com.mimenex.shoppingMall.viewmodel.SalesPromotionViewMode_HiltModules;
import com.mimenex.shoppingMall.viewmodel.SearchHistoryViewMode_HiltModules;
import com.mimenex.shoppingMall.viewmodel.ShoppingListViewModel_HiltModules;
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel_HiltModules;
import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode_HiltModules;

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
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class APP_HiltComponents {

  /**
   * Private and empty so the holder itself is never instantiated; only its nested types matter.
   */
  private APP_HiltComponents() {

  }

  /**
   * Putting ServiceC in the subcomponents attribute makes it a child of whichever component
   * installs this module, and only SingletonC installs it. Services therefore see singleton
   * bindings but nothing from the activity branch.
   */
  @dagger.Module(
      subcomponents = APP_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed only in SingletonC, so ActivityRetainedC hangs directly under the root. Dropping
   * this module from SingletonC's list would leave ActivityRetainedC, and every component below
   * it, with no way to be created.
   */
  @dagger.Module(
      subcomponents = APP_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Lets the ActivityRetainedComponentBuilderEntryPoint that SingletonC implements return the
     * concrete ActivityRetainedC.Builder under Hilt's interface type.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created from a retained component and can
   * inject activity-retained bindings. A new ActivityC is built for each activity instance, while
   * the retained parent outlives configuration changes.
   */
  @dagger.Module(
      subcomponents = APP_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Binds ActivityComponentBuilder to ActivityC.Builder. ActivityRetainedC exposes this builder
     * through ActivityComponentManager.ActivityComponentBuilderEntryPoint, and the manager hands
     * it the Activity before calling build.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, which makes ViewModelC a sibling of
   * ActivityC. A view model can therefore inject retained and singleton objects but none of the
   * activity-scoped ones, so it never holds anything that is torn down with the Activity.
   */
  @dagger.Module(
      subcomponents = APP_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a view attached directly to an activity gets a ViewC under that
   * activity's component and can inject activity bindings.
   */
  @dagger.Module(
      subcomponents = APP_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Binds ViewComponentBuilder to ViewC.Builder. ActivityC exposes it through
     * ViewComponentManager.ViewComponentBuilderEntryPoint, and the manager seeds it with the View
     * before building.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so every fragment hosted by one activity shares that activity's
   * ActivityC as its parent and sees the same activity-scoped instances.
   */
  @dagger.Module(
      subcomponents = APP_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Binds FragmentComponentBuilder to FragmentC.Builder. ActivityC exposes it through
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint, and the manager passes in the
     * Fragment before building.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so a view that lives inside a fragment gets a component under that
   * fragment's FragmentC and can inject fragment bindings. ViewC, which sits directly under
   * ActivityC, cannot inject them.
   */
  @dagger.Module(
      subcomponents = APP_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Binds ViewWithFragmentComponentBuilder to ViewWithFragmentC.Builder. FragmentC exposes it
     * through ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          RepositoryCloudServiceComponent.class,
          RepositoryComponent.class,
          RepositoryHomeComponent.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements APP_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AddBatteryViewModel_HiltModules.KeyModule.class,
          AddEngineViewModel_HiltModules.KeyModule.class,
          AddGasMaintenanceRecordViewModel_HiltModules.KeyModule.class,
          AddMaintenanceRecordViewModel_HiltModules.KeyModule.class,
          AddMotorcadeModel_HiltModules.KeyModule.class,
          AddressViewMode_HiltModules.KeyModule.class,
          AdvertisingViewModel_HiltModules.KeyModule.class,
          AntiBGViewModel_HiltModules.KeyModule.class,
          AntiCounterfeitingCodeViewModel_HiltModules.KeyModule.class,
          AppointmentListViewModel_HiltModules.KeyModule.class,
          AttendanceStatisticsModel_HiltModules.KeyModule.class,
          BasicViewModel_HiltModules.KeyModule.class,
          BatteryPowerHomeViewModel_HiltModules.KeyModule.class,
          BatterySettingViewModel_HiltModules.KeyModule.class,
          BmsFaultHistoryViewModel_HiltModules.KeyModule.class,
          BmsInfoModel_HiltModules.KeyModule.class,
          BmsOperationStatisticsModel_HiltModules.KeyModule.class,
          BrowserViewModel_HiltModules.KeyModule.class,
          CardRollCenterViewMode_HiltModules.KeyModule.class,
          CloudServiceViewModel_HiltModules.KeyModule.class,
          CounterfeitGoodsReportViewMode_HiltModules.KeyModule.class,
          CurrentStateModel_HiltModules.KeyModule.class,
          DrivingAdviceViewModel_HiltModules.KeyModule.class,
          DrivingBehaviorModel_HiltModules.KeyModule.class,
          DrivingCompanionBoxBindingViewModel_HiltModules.KeyModule.class,
          DrivingCompanionBoxUnbindingViewModel_HiltModules.KeyModule.class,
          EngineDealerListViewModel_HiltModules.KeyModule.class,
          EngineSettingViewModel_HiltModules.KeyModule.class,
          EquipmentHealthModel_HiltModules.KeyModule.class,
          FaultCodeDetailViewModel_HiltModules.KeyModule.class,
          FaultCodeViewModel_HiltModules.KeyModule.class,
          FaultViewModel_HiltModules.KeyModule.class,
          FaultyVehicleModel_HiltModules.KeyModule.class,
          FeedbackModel_HiltModules.KeyModule.class,
          FuelConsumptionRankingModel_HiltModules.KeyModule.class,
          FuelTankLevelViewModel_HiltModules.KeyModule.class,
          GasDrivingAdviceViewModel_HiltModules.KeyModule.class,
          GasMaintenanceRecordViewModel_HiltModules.KeyModule.class,
          GasVehicleAnalysisViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HistoricalRecordViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          InvoiceViewMode_HiltModules.KeyModule.class,
          LightTruckViewModel_HiltModules.KeyModule.class,
          LiveBroadcastViewMode_HiltModules.KeyModule.class,
          LocationAnticCounterfeitingMapViewModel_HiltModules.KeyModule.class,
          LocationMapViewModel_HiltModules.KeyModule.class,
          LocationShoppingMapViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          com.mimenex.mine.viewmodel.LoginViewModel_HiltModules.KeyModule.class,
          MachineryAnalysisViewModel_HiltModules.KeyModule.class,
          MachineryFuelTankLevelViewModel_HiltModules.KeyModule.class,
          MachineryInspectViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MaintenanceFaultSelectViewModel_HiltModules.KeyModule.class,
          MaintenanceOrderScoreViewModel_HiltModules.KeyModule.class,
          MaintenanceOrdersViewModel_HiltModules.KeyModule.class,
          MaintenanceRecordViewModel_HiltModules.KeyModule.class,
          MaintenanceSubmitViewModel_HiltModules.KeyModule.class,
          MaintenanceSubmittedViewModel_HiltModules.KeyModule.class,
          MaintenanceTrackingDetailViewModel_HiltModules.KeyModule.class,
          MaintenanceTrackingListViewModel_HiltModules.KeyModule.class,
          MemberBenefitsModel_HiltModules.KeyModule.class,
          MerchantsSettleInViewModel_HiltModules.KeyModule.class,
          MineMessageViewModel_HiltModules.KeyModule.class,
          MineViewModel_HiltModules.KeyModule.class,
          MonthDataViewModel_HiltModules.KeyModule.class,
          MotorCafeHomeViewModel_HiltModules.KeyModule.class,
          MotorcadeHomePageModel_HiltModules.KeyModule.class,
          MyBalanceModel_HiltModules.KeyModule.class,
          MyBatteryViewModel_HiltModules.KeyModule.class,
          MyCouponViewModel_HiltModules.KeyModule.class,
          MyEngineViewModel_HiltModules.KeyModule.class,
          MyOrderViewMode_HiltModules.KeyModule.class,
          NewsDetailViewModel_HiltModules.KeyModule.class,
          NewsListViewModel_HiltModules.KeyModule.class,
          NotificationMessaeViewModel_HiltModules.KeyModule.class,
          OilRankViewModel_HiltModules.KeyModule.class,
          OneKeyClearCodeViewModel_HiltModules.KeyModule.class,
          OtaViewModel_HiltModules.KeyModule.class,
          PhotoViewMode_HiltModules.KeyModule.class,
          PointsViewMode_HiltModules.KeyModule.class,
          PrivacyAgreementViewModel_HiltModules.KeyModule.class,
          PromotionRewardsViewMode_HiltModules.KeyModule.class,
          RealtimeViewModel_HiltModules.KeyModule.class,
          RedemptionCodeViewMode_HiltModules.KeyModule.class,
          SalesPromotionViewMode_HiltModules.KeyModule.class,
          ScannerFormsSubmittedViewModel_HiltModules.KeyModule.class,
          ScannerFormsViewModel_HiltModules.KeyModule.class,
          SearchHistoryViewMode_HiltModules.KeyModule.class,
          ServiceMaintenanceViewModel_HiltModules.KeyModule.class,
          ServiceMessageDetailsViewModel_HiltModules.KeyModule.class,
          ServiceMessageViewModel_HiltModules.KeyModule.class,
          ServiceStationViewModel_HiltModules.KeyModule.class,
          SetViewModel_HiltModules.KeyModule.class,
          ShoppingListViewModel_HiltModules.KeyModule.class,
          ShoppingMallViewModel_HiltModules.KeyModule.class,
          ShoppingWebviewViewMode_HiltModules.KeyModule.class,
          SigninViewMode_HiltModules.KeyModule.class,
          SingleVehicleStateModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          StateViewModel_HiltModules.KeyModule.class,
          UserInfoViewModel_HiltModules.KeyModule.class,
          VehicleAnalysisViewModel_HiltModules.KeyModule.class,
          VehicleBrandSelectViewModel_HiltModules.KeyModule.class,
          VehicleInspectViewModel_HiltModules.KeyModule.class,
          VehicleTrackViewModel_HiltModules.KeyModule.class,
          WithdrawImmediatelyViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Declares nothing of its own; every method comes from ActivityRetainedComponentBuilder.
    // Hilt's manager calls the builder only through that interface type, so a method added here
    // would never be reached by the manager.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Inherits the seed methods from ActivityComponentBuilder, through which the manager passes
    // the Activity instance that activity bindings depend on.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The BindsModule entries supply the actual view model bindings that HiltViewModelFactory reads
   * through ViewModelFactoriesEntryPoint. This list names the same view models in the same order
   * as the KeyModule list in ActivityRetainedC, with HiltViewModelFactory's own wrapper module
   * standing in for the two wrapper modules there. A new view model needs its KeyModule added
   * there and its BindsModule added here. The same-name LoginViewModel pair is handled with the
   * full name here too.
   */
  @Subcomponent(
      modules = {
          AddBatteryViewModel_HiltModules.BindsModule.class,
          AddEngineViewModel_HiltModules.BindsModule.class,
          AddGasMaintenanceRecordViewModel_HiltModules.BindsModule.class,
          AddMaintenanceRecordViewModel_HiltModules.BindsModule.class,
          AddMotorcadeModel_HiltModules.BindsModule.class,
          AddressViewMode_HiltModules.BindsModule.class,
          AdvertisingViewModel_HiltModules.BindsModule.class,
          AntiBGViewModel_HiltModules.BindsModule.class,
          AntiCounterfeitingCodeViewModel_HiltModules.BindsModule.class,
          AppointmentListViewModel_HiltModules.BindsModule.class,
          AttendanceStatisticsModel_HiltModules.BindsModule.class,
          BasicViewModel_HiltModules.BindsModule.class,
          BatteryPowerHomeViewModel_HiltModules.BindsModule.class,
          BatterySettingViewModel_HiltModules.BindsModule.class,
          BmsFaultHistoryViewModel_HiltModules.BindsModule.class,
          BmsInfoModel_HiltModules.BindsModule.class,
          BmsOperationStatisticsModel_HiltModules.BindsModule.class,
          BrowserViewModel_HiltModules.BindsModule.class,
          CardRollCenterViewMode_HiltModules.BindsModule.class,
          CloudServiceViewModel_HiltModules.BindsModule.class,
          CounterfeitGoodsReportViewMode_HiltModules.BindsModule.class,
          CurrentStateModel_HiltModules.BindsModule.class,
          DrivingAdviceViewModel_HiltModules.BindsModule.class,
          DrivingBehaviorModel_HiltModules.BindsModule.class,
          DrivingCompanionBoxBindingViewModel_HiltModules.BindsModule.class,
          DrivingCompanionBoxUnbindingViewModel_HiltModules.BindsModule.class,
          EngineDealerListViewModel_HiltModules.BindsModule.class,
          EngineSettingViewModel_HiltModules.BindsModule.class,
          EquipmentHealthModel_HiltModules.BindsModule.class,
          FaultCodeDetailViewModel_HiltModules.BindsModule.class,
          FaultCodeViewModel_HiltModules.BindsModule.class,
          FaultViewModel_HiltModules.BindsModule.class,
          FaultyVehicleModel_HiltModules.BindsModule.class,
          FeedbackModel_HiltModules.BindsModule.class,
          FuelConsumptionRankingModel_HiltModules.BindsModule.class,
          FuelTankLevelViewModel_HiltModules.BindsModule.class,
          GasDrivingAdviceViewModel_HiltModules.BindsModule.class,
          GasMaintenanceRecordViewModel_HiltModules.BindsModule.class,
          GasVehicleAnalysisViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoricalRecordViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          InvoiceViewMode_HiltModules.BindsModule.class,
          LightTruckViewModel_HiltModules.BindsModule.class,
          LiveBroadcastViewMode_HiltModules.BindsModule.class,
          LocationAnticCounterfeitingMapViewModel_HiltModules.BindsModule.class,
          LocationMapViewModel_HiltModules.BindsModule.class,
          LocationShoppingMapViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          com.mimenex.mine.viewmodel.LoginViewModel_HiltModules.BindsModule.class,
          MachineryAnalysisViewModel_HiltModules.BindsModule.class,
          MachineryFuelTankLevelViewModel_HiltModules.BindsModule.class,
          MachineryInspectViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MaintenanceFaultSelectViewModel_HiltModules.BindsModule.class,
          MaintenanceOrderScoreViewModel_HiltModules.BindsModule.class,
          MaintenanceOrdersViewModel_HiltModules.BindsModule.class,
          MaintenanceRecordViewModel_HiltModules.BindsModule.class,
          MaintenanceSubmitViewModel_HiltModules.BindsModule.class,
          MaintenanceSubmittedViewModel_HiltModules.BindsModule.class,
          MaintenanceTrackingDetailViewModel_HiltModules.BindsModule.class,
          MaintenanceTrackingListViewModel_HiltModules.BindsModule.class,
          MemberBenefitsModel_HiltModules.BindsModule.class,
          MerchantsSettleInViewModel_HiltModules.BindsModule.class,
          MineMessageViewModel_HiltModules.BindsModule.class,
          MineViewModel_HiltModules.BindsModule.class,
          MonthDataViewModel_HiltModules.BindsModule.class,
          MotorCafeHomeViewModel_HiltModules.BindsModule.class,
          MotorcadeHomePageModel_HiltModules.BindsModule.class,
          MyBalanceModel_HiltModules.BindsModule.class,
          MyBatteryViewModel_HiltModules.BindsModule.class,
          MyCouponViewModel_HiltModules.BindsModule.class,
          MyEngineViewModel_HiltModules.BindsModule.class,
          MyOrderViewMode_HiltModules.BindsModule.class,
          NewsDetailViewModel_HiltModules.BindsModule.class,
          NewsListViewModel_HiltModules.BindsModule.class,
          NotificationMessaeViewModel_HiltModules.BindsModule.class,
          OilRankViewModel_HiltModules.BindsModule.class,
          OneKeyClearCodeViewModel_HiltModules.BindsModule.class,
          OtaViewModel_HiltModules.BindsModule.class,
          PhotoViewMode_HiltModules.BindsModule.class,
          PointsViewMode_HiltModules.BindsModule.class,
          PrivacyAgreementViewModel_HiltModules.BindsModule.class,
          PromotionRewardsViewMode_HiltModules.BindsModule.class,
          RealtimeViewModel_HiltModules.BindsModule.class,
          RedemptionCodeViewMode_HiltModules.BindsModule.class,
          SalesPromotionViewMode_HiltModules.BindsModule.class,
          ScannerFormsSubmittedViewModel_HiltModules.BindsModule.class,
          ScannerFormsViewModel_HiltModules.BindsModule.class,
          SearchHistoryViewMode_HiltModules.BindsModule.class,
          ServiceMaintenanceViewModel_HiltModules.BindsModule.class,
          ServiceMessageDetailsViewModel_HiltModules.BindsModule.class,
          ServiceMessageViewModel_HiltModules.BindsModule.class,
          ServiceStationViewModel_HiltModules.BindsModule.class,
          SetViewModel_HiltModules.BindsModule.class,
          ShoppingListViewModel_HiltModules.BindsModule.class,
          ShoppingMallViewModel_HiltModules.BindsModule.class,
          ShoppingWebviewViewMode_HiltModules.BindsModule.class,
          SigninViewMode_HiltModules.BindsModule.class,
          SingleVehicleStateModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          StateViewModel_HiltModules.BindsModule.class,
          UserInfoViewModel_HiltModules.BindsModule.class,
          VehicleAnalysisViewModel_HiltModules.BindsModule.class,
          VehicleBrandSelectViewModel_HiltModules.BindsModule.class,
          VehicleInspectViewModel_HiltModules.BindsModule.class,
          VehicleTrackViewModel_HiltModules.BindsModule.class,
          WithdrawImmediatelyViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Seeded by HiltViewModelFactory with the view model's SavedStateHandle before build, so a
    // view model can inject that handle through this component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Inherits from ViewComponentBuilder, through which the manager passes the View being injected
     * before building.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Inherits from FragmentComponentBuilder, through which the manager passes the Fragment before
     * building.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Inherits from ViewWithFragmentComponentBuilder, through which the manager passes the View
     * before building.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Inherits from ServiceComponentBuilder, through which Hilt's service manager passes the
     * Service before building.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
