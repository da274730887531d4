/*
 * Lets the Universal Tween Engine animate a libGDX Sprite: each tween type constant selects which
 * sprite values getValues copies out and setValues writes back. For each type, the two methods
 * must agree on how many values are used and in what order.
 */
package com.obtefen.penguinrush.utils;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {

  public static final int POS_XY = 1, CPOS_XY = 2, SCALE_XY = 3, ROTATION = 4,
                            OPACITY = 5, TINT = 6;

  @Override
  public int getValues(Sprite target, int tweenType, float[] returnValues) {
    switch (tweenType) {
      case POS_XY:
        returnValues[0] = target.getX();
        returnValues[1] = target.getY();
        // The return value tells the engine how many array slots this type fills.
        return 2;
      case CPOS_XY:
        // CPOS_XY works on the centre: a 40x20 sprite at (100,50) reports (120,60).
        returnValues[0] = target.getX() + target.getWidth() / 2;
        returnValues[1] = target.getY() + target.getHeight() / 2;
        return 2;
      case SCALE_XY:
        returnValues[0] = target.getScaleX();
        returnValues[1] = target.getScaleY();
        return 2;
      case ROTATION:
        returnValues[0] = target.getRotation();
        return 1;
      case OPACITY:
        returnValues[0] = target.getColor().a;
        return 1;
      case TINT:
        returnValues[0] = target.getColor().r;
        returnValues[1] = target.getColor().g;
        returnValues[2] = target.getColor().b;
        return 3;
      default:
        assert false;
        return -1;
    }
  }

  @Override
  public void setValues(Sprite target, int tweenType, float[] newValues) {
    switch (tweenType) {
      case POS_XY:
        target.setPosition(newValues[0], newValues[1]);
        break;
      case CPOS_XY:
        // Reverses the centre calculation so that the sprite's centre lands on the tweened point.
        target.setPosition(newValues[0] - target.getWidth() / 2,
          newValues[1] - target.getHeight() / 2);
        break;
      case SCALE_XY:
        target.setScale(newValues[0], newValues[1]);
        break;
      case ROTATION:
        target.setRotation(newValues[0]);
        break;
      case OPACITY:
        Color c = target.getColor();
        // OPACITY changes only alpha and TINT changes only red, green and blue, so an opacity
        // tween and a tint tween can run on one sprite without overwriting each other.
        c.set(c.r, c.g, c.b, newValues[0]);
        target.setColor(c);
        break;
      case TINT:
        c = target.getColor();
        c.set(newValues[0], newValues[1], newValues[2], c.a);
        target.setColor(c);
        break;
      default:
        assert false;
        break;
    }
  }

}
