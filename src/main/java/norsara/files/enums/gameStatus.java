package norsara.files.enums;

/**
 * gameCommands shows LOBBY, COUNTDOWN, INGAME, RESTARTING and ENDING by name.
 */
public enum gameStatus {
    LOBBY, // Waiting in lobby for the game to start
    INGAME, // In-game
    WAITING,
    ENDING, // Game is ending
    RESTARTING, // Game is restarting
    STARTING,
    COUNTDOWN, // Countdown
    FORCEEND // Used when an admin forcefully ends the game
}
