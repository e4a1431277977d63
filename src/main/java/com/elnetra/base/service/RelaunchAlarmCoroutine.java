/*
 * Coroutine body that schedules the service's relaunch alarm. It cancels the alarm held in
 * BaseService.relaunchIntent, creates and caches that broadcast PendingIntent to
 * RelaunchServiceReceiver if it is absent, and sets a new alarm delaySeconds ahead. n() copies the
 * coroutine via i() and runs m() at once, so no step suspends.
 */
package com.elnetra.base.service;

import O9.x_2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import i8.t_2;

import m8.g_2;

import o8.i_2;

import q4.J_2;

public final class RelaunchAlarmCoroutine extends i_2 implements v8.c_2 {
  public final BaseService service;

  /**
   * Delay in seconds; m() multiplies it by 1000, so 30 puts the alarm 30000 ms past
   * SystemClock.elapsedRealtime().
   */
  public final int delaySeconds;

  public RelaunchAlarmCoroutine(BaseService service, int delaySeconds, g_2 continuation) {
    super(2, continuation);
    this.service = service;
    this.delaySeconds = delaySeconds;
  }

  @Override 
  public final g_2 i(Object value, g_2 continuation) {
    // Each run gets a fresh copy carrying the same service and delay; the value argument is
    // ignored.
    RelaunchAlarmCoroutine relaunchAlarmCoroutine = new RelaunchAlarmCoroutine(service, delaySeconds, continuation);
    return relaunchAlarmCoroutine;
  }

  // Cancels any pending relaunch alarm and schedules a new one delaySeconds from now.
  @Override
  public final Object m(Object postResult) {
    n8.a_2 coroutineSuspended = n8.a_2.COROUTINE_SUSPENDED;
    J_2.x(postResult);
    PendingIntent intentTmp = BaseService.relaunchIntent;
    BaseService baseService = service;
    if (intentTmp != null) {
      AlarmManager alarmManager = (AlarmManager) baseService.alarmManager.getValue();
      alarmManager.cancel(intentTmp);
    }
    // The PendingIntent is built once and kept in a static field, so later runs and other
    // instances reuse and cancel the same one.
    if (BaseService.relaunchIntent == null) {
      // The two branches differ only in the flag value passed to getBroadcast, picked by whether
      // the SDK level is at least 31.
      if (Build.VERSION.SDK_INT >= 31) {
        Intent intent = new Intent(baseService.getApplicationContext(), RelaunchServiceReceiver.class);
        PendingIntent broadcast = PendingIntent.getBroadcast(baseService.getApplicationContext(), 0, intent, 33554432);
        BaseService.relaunchIntent = broadcast;
      } else {
        Intent intent2 = new Intent(baseService.getApplicationContext(), RelaunchServiceReceiver.class);
        PendingIntent broadcast2 = PendingIntent.getBroadcast(baseService.getApplicationContext(), 0, intent2, 201326592);
        BaseService.relaunchIntent = broadcast2;
      }
    }
    PendingIntent intentTmp2 = BaseService.relaunchIntent;
    if (intentTmp2 != null) {
      AlarmManager alarmManager2 = (AlarmManager) baseService.alarmManager.getValue();
      alarmManager2.set(2, SystemClock.elapsedRealtime() + delaySeconds * 1000, intentTmp2);
    }
    return t_2.a;
  }

  @Override 
  public final Object n(Object scope, Object continuation) {
    RelaunchAlarmCoroutine relaunchAlarmCoroutine = (RelaunchAlarmCoroutine) i((x_2) scope, (g_2) continuation);
    t_2 unit = t_2.a;
    return relaunchAlarmCoroutine.m(unit);
  }
}
