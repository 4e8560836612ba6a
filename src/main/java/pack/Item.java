package pack;

// An item slot of the canvas's item list
final class Item {
}
