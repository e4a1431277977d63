/*
 * Declares no members; it bundles the injector and marker interfaces for hosts, permissions,
 * splash, ads, config, lists, dialogs, guides, history, results, settings and sound screens, plus
 * ContextGate.Entry and LifecycleMarker, into one abstract base. ViewModelSubcomponent extends it
 * and overrides viewModelFactory, so that method is declared by one of these interfaces rather
 * than by this class. Every interface listed becomes a contract of each concrete subclass, so
 * adding one obliges those subclasses to implement its abstract methods.
 */
package app.di;

import A7.LambdaHandler;
import D7.ServiceGuideBinder;
import D7.ServiceGuideHost;
import L7.SoundDetailBinder;
import access.PermissionScreen;
import alert.AlertBinder;
import component.LifecycleMarker;
import dialog.DialogAdapter;
import dialog.DialogBinder;
import dialog.DialogHelper;
import dialog.DialogInjector;
import dialog.DialogPresenter;
import dialog.DialogRouter;
import dialog.DialogState;
import dialog.DialogStore;
import effect.EffectBinder;
import factory.ContextGate;
import feature.FeatureBinder;
import guide.GuideBinder;
import guide2.Guide2Binder;
import guide3.Guide3Binder;
import history.HistoryBinder;
import host.HostBinder;
import m7.AppOpenBinder;
import m7.InterstitialBinder;
import m7.NativeBinder;
import n7.CacheBinder;
import n7.ConfigBinder;
import n7.FlowBinder;
import n7.StateBinder;
import o7.FooterBinder;
import o7.HeaderBinder;
import o7.ItemBinder;
import o7.ListBinder;
import permission.PermissionBinder;
import q7.ScreenInjector;
import result.ResultBinder;
import screen.MainScreen;
import screen.SettingsScreen;
import setting.SettingBinder;
import sound.SoundBinder;
import splash.SplashBinder;

public abstract class FeatureComponentBase implements HostBinder, PermissionBinder, SplashBinder, InterstitialBinder,
        NativeBinder, AppOpenBinder, ConfigBinder, CacheBinder, FlowBinder, StateBinder, ItemBinder, ListBinder,
        HeaderBinder, FooterBinder, ScreenInjector, AlertBinder, FeatureBinder, DialogBinder, DialogRouter,
        DialogAdapter, DialogPresenter, DialogState, DialogStore, DialogInjector, DialogHelper, LambdaHandler, MainScreen, SettingsScreen, PermissionScreen, ServiceGuideBinder, ServiceGuideHost, EffectBinder, GuideBinder, Guide2Binder, HistoryBinder, Guide3Binder, ResultBinder, SettingBinder, SoundDetailBinder, SoundBinder, ContextGate.Entry, LifecycleMarker {}
