/*
 * Time stepper whose offset is the frame count plus the frame rate, multiplied by one million; for
 * example 240 and 60 give 300,000,000.
 */
package app.core;

import C.t;

public interface FrameClock extends StaticTimeStepper {
   int getFrameRate();

   int getFrameCount();

   @Override
   default long computeOffset(t value, t from, t to) {
      int frameRate = this.getFrameRate();
      return (this.getFrameCount() + frameRate) * 1000000L;
   }
}
