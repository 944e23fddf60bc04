/*
 * Empty type returned by PlayerUtil.createPlayer and implemented by DefaultPlayer.
 */
package player.core;

public interface Player {
}
