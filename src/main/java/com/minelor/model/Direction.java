/*
 * Enumerates the four directions LEFT, RIGHT, UP and DOWN as fixed constants.
 */
package com.minelor.model;

/**
 * 方向
 */
public enum Direction {
	LEFT, RIGHT, UP, DOWN
}
