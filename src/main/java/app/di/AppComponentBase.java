/*
 * Declares no members of its own; it only gathers binder, callback, context-key, scope and
 * lifecycle marker interfaces so that ActivityRetainedComponent implements them all by extending
 * it.
 */
package app.di;

import app.flow.FlowCallbacks;
import component.LifecycleMarker;
import factory.ContextGate;
import home.SettingsBinder;
import m7.BannerBinder;
import n7.ScreenBinder;
import o7.NavigationBinder;
import p7.OverlayBinder;
import q7.RouteBinder;
import r7.PreviewBinder;
import r7.ServiceBinder;
import scope.ScopeProvider;

public abstract class AppComponentBase implements FlowCallbacks, BannerBinder, ScreenBinder, NavigationBinder,
        OverlayBinder, RouteBinder, ServiceBinder, PreviewBinder, SettingsBinder, ContextGate.ContextKey,
        ScopeProvider, LifecycleMarker {}
