/*
 * TimeStepper variant that reports itself inactive by default and leaves the other methods to
 * implementers.
 */
package app.core;

public interface StaticTimeStepper extends TimeStepper {
   @Override
   default boolean isActive() {
      return false;
   }
}
