/*
 * Closed set of wake-up kinds. Each kind is a singleton nested subclass with a static INSTANCE,
 * type-based equals, a fixed hash code and its simple name as toString.
 */
package com.elnetra.base.service;

public abstract class WakeUpType {
  /**
   * The marker argument is ignored; every subclass passes 0 and reaches the private constructor
   * only through this one.
   */
  public WakeUpType(int marker) {
    this();
  }

  private WakeUpType() {}

  public static final class StartWakeUp extends WakeUpType {
    /**
     * Built in the static initializer; since the constructor is private, this is the only instance
     * the class creates.
     */
    public static final StartWakeUp INSTANCE;
    static {
      StartWakeUp startWakeUp = new StartWakeUp();
      INSTANCE = startWakeUp;
    }
    private StartWakeUp() {
      super(0);
    }
    @Override 
    public final boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // Any StartWakeUp equals any other, and the constant hash code keeps hashCode consistent
      // with that rule.
      if (!(object instanceof StartWakeUp)) {
        return false;
      }
      return true;
    }
    @Override 
    public final int hashCode() {
      return 163393099;
    }
    @Override 
    public final String toString() {
      return "StartWakeUp";
    }
  }

  public static final class WakeUpTimeOut extends WakeUpType {
    public static final WakeUpType.WakeUpTimeOut INSTANCE;
    static {
      WakeUpType.WakeUpTimeOut wakeUpTimeOut = new WakeUpType.WakeUpTimeOut();
      INSTANCE = wakeUpTimeOut;
    }
    private WakeUpTimeOut() {
      super(0);
    }
    @Override 
    public final boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (!(object instanceof WakeUpType.WakeUpTimeOut)) {
        return false;
      }
      return true;
    }
    @Override 
    public final int hashCode() {
      return -1639142836;
    }
    @Override 
    public final String toString() {
      return "WakeUpTimeOut";
    }
  }

  /**
   * NoneWakeUp follows the same singleton pattern, with its own hash constant and name.
   */
  public static final class NoneWakeUp extends WakeUpType {
    public static final WakeUpType.NoneWakeUp INSTANCE;
    static {
      WakeUpType.NoneWakeUp noneWakeUp = new WakeUpType.NoneWakeUp();
      INSTANCE = noneWakeUp;
    }
    private NoneWakeUp() {
      super(0);
    }
    @Override 
    public final boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (!(object instanceof WakeUpType.NoneWakeUp)) {
        return false;
      }
      return true;
    }
    @Override 
    public final int hashCode() {
      return -1705647219;
    }
    @Override 
    public final String toString() {
      return "NoneWakeUp";
    }
  }
}
