/*
 * Drives the multitouch drawing view under Robolectric and checks what it draws. Each test starts
 * the launcher activity through MainActivityTest.start and takes the view out of the content
 * layout. It then feeds the view synthetic MotionEvents from event and renders it onto a
 * RecordingCanvas. The recorded list is compared in draw order: a hint, the diagnosis, the finger
 * count, then one circle per finger.
 */
package com.jaldeto.MultitouchTest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomDrawableViewTest {
	/** Records what onDraw writes: each text, and each circle with its paint's colour. */
	static class RecordingCanvas extends Canvas {
		List<String> drawn = new ArrayList<>();

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			drawn.add(text);
		}

		@Override
		public void drawCircle(float cx, float cy, float radius, Paint paint) {
			drawn.add("circle " + cx + "," + cy + " r" + radius + " #" + Integer.toHexString(paint.getColor()));
		}
	}

	static CustomDrawableView startView() throws Exception {
		ViewGroup content = MainActivityTest.start().findViewById(android.R.id.content);
		// The content's first child is the vertical layout, and its first child is the drawing
		// view.
		return (CustomDrawableView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	static List<String> draw(CustomDrawableView view) {
		RecordingCanvas canvas = new RecordingCanvas();
		// draw runs onDraw against the recording canvas, so the returned list holds only texts and
		// circles, in the order onDraw wrote them.
		view.draw(canvas);
		return canvas.drawn;
	}

	/** One event; pointer id i is at (100 * (i + 1) + dx, 200). */
	static MotionEvent event(int action, float dx, int... ids) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			// With dx 10, pointer id 0 lands at x 110 and id 1 at x 210, so each id has a
			// predictable position.
			coords[i].x = 100 * (ids[i] + 1) + dx;
			coords[i].y = 200;
		}
		return MotionEvent.obtain(0, 0, action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void diagnosesMultitouchSupport() throws Exception {
		String[][] cases = {
			{ "false", "false", "Multitouch is not supported. Nothing to test really.", "Multitouch is not supported" },
			{ "true", "false", "Independent tracking of fingers is NOT supported by your screen", "Limited multitouch support" },
			{ "true", "true", "Independent tracking of fingers is supported by your screen", "Full multitouch support" },
		};
		for (String[] c : cases) {
			// Both features are set before startView, so the activity that it starts sees this
			// case's flags.
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.touchscreen.multitouch", Boolean.parseBoolean(c[0]));
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.touchscreen.multitouch.distinct", Boolean.parseBoolean(c[1]));
			CustomDrawableView view = startView();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			// Index 1 is the second text onDraw writes, after the "Touch the screen!" hint.
			assertEquals(c[3], draw(view).get(1));
		}
	}

	@Test
	public void tracksEachFingerByPointerId() throws Exception {
		CustomDrawableView view = startView();
		view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
		// The pointer index 1 is shifted into the action, so this reports pointer id 1 going down
		// while id 0 stays down.
		view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 1));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 0, 1));
		List<String> drawn = draw(view);
		// The text lists a name for every occupied slot, each followed by a comma or space.
		assertEquals("Fingers touching the screen: 2 - First, Second ", drawn.get(2));
		assertEquals("circle 110.0,200.0 r50.0 #" + Integer.toHexString(Color.GREEN), drawn.get(3));
		assertEquals("circle 210.0,200.0 r50.0 #" + Integer.toHexString(Color.YELLOW), drawn.get(4));
		assertEquals(5, drawn.size());

		// The first finger lifts: the second keeps its slot, colour and position.
		view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP, 20, 0, 1));
		drawn = draw(view);
		// The first slot is empty but its separator remains.
		assertEquals("Fingers touching the screen: 1 - , Second ", drawn.get(2));
		assertEquals("circle 220.0,200.0 r50.0 #" + Integer.toHexString(Color.YELLOW), drawn.get(3));
		assertEquals(4, drawn.size());

		view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 20, 1));
		// Once the last finger lifts, no circle is drawn after the three texts.
		assertEquals(List.of("Touch the screen!", view.diagnose, "Fingers touching the screen: 0  "), draw(view));

		// A cancelled gesture clears every finger at once.
		view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 1));
		view.dispatchTouchEvent(event(MotionEvent.ACTION_CANCEL, 0, 0, 1));
		assertEquals(List.of("Touch the screen!", view.diagnose, "Fingers touching the screen: 0  "), draw(view));
	}
}
