/*
 * Shows a list of recorded draw commands plus the stroke that is in progress, and turns touch
 * gestures into new commands. In each onDraw, every stored command is replayed by setting its
 * brush to the recorded color and width, drawing its path, and then putting back the brush's
 * previous settings. After that the current brush draws on top. When a gesture ends and a listener
 * is set, the brush's command is pushed onto the fragment's stack and the stack is published to
 * the editor view model.
 */
package es.garterio.stickereditor.editor.ui.view.draw;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.garterio.stickereditor.R;

import java.util.List;
import java.util.Stack;

import unnamed.Brush;
import unnamed.Command;
import unnamed.DrawCommand;
import unnamed.DrawCommandListener;
import unnamed.DrawCommandListenerImpl;
import unnamed.DrawingFragment;
import unnamed.EraserBrush;
import unnamed.PenBrush;

public class DrawingView extends View {

    public @Nullable
    Brush currentBrush;
    public @Nullable
    List<Command> commands;
    public @Nullable
    DrawCommandListener listener;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The paths are drawn into the view's own hardware layer rather than straight onto the
        // window.
        setLayerType(LAYER_TYPE_HARDWARE, null);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawingView, 0, 0);
            // Entry 0 of the styleable sets the enabled state, which defaults to true. A disabled
            // view ignores touches.
            setEnabled(a.getBoolean(0, true));
            a.recycle();
        }
    }

    public @Nullable
    Brush getCurrentBrush() {
        return currentBrush;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (commands != null) {
            for (Command command : commands) {
                // Each command is cast to DrawCommand, so the list must hold only DrawCommand
                // instances.
                DrawCommand input = (DrawCommand) command;

                int commandType = input.type;
                Path commandPath = input.path;
                float commandBrushWidth = input.width;
                int commandBrushColor = input.color;
                Brush commandBrush = input.brush;

                switch (commandType) {
                    // Any type other than 0 is treated as an eraser, and its brush must be an
                    // EraserBrush.
                    default:
                        EraserBrush commandEraserBrush = (EraserBrush) commandBrush;
                        final int previousEraserBrushColor = commandEraserBrush.paint.getColor();
                        final float previousEraserBrushWidth = commandEraserBrush.strokeWidth;
                        // Brush objects can be shared with the live brush, so the recorded color
                        // and width are applied only for this draw and then restored.
                        commandEraserBrush.setColor(commandBrushColor);
                        commandEraserBrush.setWidth(commandBrushWidth);
                        canvas.drawPath(commandPath, commandEraserBrush.paint);
                        commandEraserBrush.setColor(previousEraserBrushColor);
                        commandEraserBrush.setWidth(previousEraserBrushWidth);
                        break;
                    case 0:
                        PenBrush commandPenBrush = (PenBrush) commandBrush;
                        final int previousPenBrushColor = commandPenBrush.paint.getColor();
                        final float previousPenBrushWidth = commandPenBrush.width;
                        commandPenBrush.setColor(commandBrushColor);
                        commandPenBrush.setWidth(commandBrushWidth);
                        // The outline is drawn first so that it lies beneath the main pen stroke.
                        canvas.drawPath(commandPath, commandPenBrush.outlinePaint);
                        canvas.drawPath(commandPath, commandPenBrush.paint);
                        commandPenBrush.setColor(previousPenBrushColor);
                        commandPenBrush.setWidth(previousPenBrushWidth);
                        break;
                }
            }
        }

        if (currentBrush != null) {
            // The current stroke is drawn last, above every finished command.
            currentBrush.draw(canvas);
        }
    }

    @Override
    public final boolean onTouchEvent(@NonNull MotionEvent event) {
        if (!isEnabled()) {
            // Returning false leaves the event unconsumed, so it can pass to views underneath.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (currentBrush != null) {
                    // start() comes before onDown for each new stroke.
                    currentBrush.start();
                    currentBrush.onDown(event.getX(), event.getY());
                    if (listener != null) {
                        ((DrawCommandListenerImpl) listener).fragment.viewModel.drawingIdle.setValue(Boolean.FALSE);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentBrush != null) {
                    currentBrush.onMove(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentBrush != null) {
                    currentBrush.onUp(event.getX(), event.getY());
                    if (listener != null) {
                        // Commands are recorded only when a listener is set. Without one, the
                        // stroke is drawn live but is not kept.
                        DrawCommand command = currentBrush.takeCommand();
                        DrawingFragment fragment = ((DrawCommandListenerImpl) listener).fragment;
                        fragment.viewModel.drawingIdle.setValue(Boolean.TRUE);
                        if (fragment.commandStack == null) {
                            // The fragment's stack is created lazily on the first finished stroke.
                            fragment.commandStack = new Stack<>();
                        }
                        fragment.commandStack.push(command);
                        // The whole stack, now including this stroke, is posted as the editor's
                        // command list.
                        fragment.editorViewModel.commands.setValue(fragment.commandStack);
                    }
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        // Every handled action triggers a redraw. Other actions go to the superclass without a
        // redraw.
        invalidate();
        return true;
    }

    public void setCommands(final @Nullable List<Command> commands) {
        this.commands = commands;
        invalidate();
    }

    public void setCurrentBrush(@Nullable Brush currentBrush) {
        // No redraw happens here; the new brush shows up on the next invalidate.
        this.currentBrush = currentBrush;
    }

    public void setListener(@Nullable DrawCommandListener listener) {
        this.listener = listener;
    }
}
